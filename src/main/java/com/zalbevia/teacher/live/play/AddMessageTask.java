/*
 * Runnable that appends one chat message to the player's shared message list, then refreshes the
 * list adapter.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.teacher.live.chat.LiveMessage;

class AddMessageTask implements Runnable {
    final LivePlayerActivity activity;
    final LiveMessage item;

    AddMessageTask(LivePlayerActivity activity, LiveMessage item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // Past 1000 entries the oldest are dropped in one batch down to 900: 1001 entries become
        // 900, then the add makes 901.
        if (activity.messages.size() > 1000) {
            while (activity.messages.size() > 900) {
                activity.messages.remove(0);
            }
        }
        activity.messages.add(item);
        activity.messageAdapter.notifyDataSetChanged();
    }
}
