/*
 * Click handler that starts LiveActivity from the live fragment's tab activity and passes nothing
 * else.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.live.play.LiveActivity;

/**
 * Opens the teacher's lives.
 */
class MyLiveClickListener implements View.OnClickListener {

    final LiveFragment fragment;

    MyLiveClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LiveActivity.start(fragment.tabActivity);
    }
}
