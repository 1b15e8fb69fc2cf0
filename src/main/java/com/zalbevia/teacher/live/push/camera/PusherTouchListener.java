/*
 * Hands each touch event to activity.countdownHelper, whose return value decides whether the event
 * counts as consumed.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.MotionEvent;
import android.view.View;

class PusherTouchListener implements View.OnTouchListener {
    final LivePusherActivity activity;

    PusherTouchListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.countdownHelper.onTouchEvent(event);
    }
}
