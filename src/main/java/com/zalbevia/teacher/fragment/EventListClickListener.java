/*
 * Opens the event list from the exercise tab. First it zeroes the fragment's self-practice unread
 * count and posts the badge again, so the badge reflects zero. Then it consumes stored badges of
 * kind 6.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.event.EventListActivity;
import com.zalbevia.util.BadgeManager;

class EventListClickListener implements View.OnClickListener {

    TabExerciseFragment fragment;

    EventListClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selfPracticeUnread = 0;
        fragment.postSelfPracticeBadge();
        BadgeManager.consumeBadges((byte) 6);
        EventListActivity.start(fragment.activity);
    }
}
