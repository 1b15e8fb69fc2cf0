/*
 * Opens the message list after clearing the unread message count and badge.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.MessageListActivity;
import com.zalbevia.util.BadgeManager;

class MessageEntryClickListener implements View.OnClickListener {
    final TabExerciseFragment fragment;

    MessageEntryClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This is checked before the counter is zeroed. If badge type 8 is present it is consumed;
        // otherwise all badge updates are posted directly, so the zeroed count is still pushed
        // out.
        boolean hasBadge = BadgeManager.hasAnyBadge((byte) 8);
        fragment.messageUnread = 0;
        fragment.postMessageBadge();
        if (hasBadge) {
            BadgeManager.consumeBadges((byte) 8);
        } else {
            BadgeManager.postAllBadgeUpdates();
        }

        MessageListActivity.start(fragment.activity);
    }
}
