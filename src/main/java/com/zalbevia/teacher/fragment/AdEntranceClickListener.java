/*
 * Starts the event list screen from ClassHwListFragment's activity each time the entrance is
 * clicked; the clicked view itself is not read.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.event.EventListActivity;

/**
 * The event entrance opens the event list.
 */
class AdEntranceClickListener implements View.OnClickListener {

    final ClassHwListFragment fragment;

    AdEntranceClickListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventListActivity.start(fragment.activity);
    }
}
