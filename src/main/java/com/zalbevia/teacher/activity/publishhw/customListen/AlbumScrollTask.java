package com.zalbevia.teacher.activity.publishhw.customListen;

class AlbumScrollTask implements Runnable {
    final AlbumDetailCallback parent;
    AlbumScrollTask(AlbumDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Scrolls to the last row once per needScrollToBottom request. The count check stops index
        // -1 on an empty list.
        if (parent.activity.needScrollToBottom && parent.activity.adapter.getItemCount() >= 1) {
            parent.activity.needScrollToBottom = false;
            parent.activity.recyclerView.scrollToPosition(parent.activity.adapter.getItemCount() - 1);
        }
    }
}
