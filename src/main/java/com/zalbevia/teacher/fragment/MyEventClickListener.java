/*
 * Click handler that starts EventListActivity from the Me fragment's tab activity and passes
 * nothing else.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.event.EventListActivity;

/**
 * Opens the teacher's events.
 */
class MyEventClickListener implements View.OnClickListener {

    final MeFragment fragment;

    MyEventClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventListActivity.start(fragment.tabActivity);
    }
}
