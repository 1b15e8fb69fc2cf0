package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.teacher.live.chat.LiveMessage;

/**
 * Adds a chat message to the list, trimming the oldest ones once it grows past 1000.
 */
class AddMessageRunnable implements Runnable {
    final LivePusherActivity activity;
    final LiveMessage message;

    AddMessageRunnable(LivePusherActivity activity, LiveMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Trims only past 1000, then down to 900, so removals come in batches: 1001 messages drop
        // 101, and the add makes 901.
        if (activity.messages.size() > 1000) {
            while (activity.messages.size() > 900) {
                activity.messages.remove(0);
            }
        }
        activity.messages.add(message);

        // Notify after the list change so the adapter redraws with the new size.
        activity.messageAdapter.notifyDataSetChanged();
    }
}
