/*
 * Runnable posted by MessageAdapter.notifyDataSetChanged that selects the last row, bringing the
 * newest message into view.
 */
package com.zalbevia.teacher.live.chat;

class ScrollToBottomTask implements Runnable {
    final MessageAdapter adapter;

    ScrollToBottomTask(MessageAdapter a) {
        adapter = a;
    }

    @Override
    public void run() {
        adapter.listView.setSelection(adapter.listView.getCount() - 1);
    }
}
