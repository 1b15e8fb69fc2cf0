/*
 * Forwards every click to activity.startPush(), with no checks of its own.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    PrimaryActionClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPush();
    }
}
