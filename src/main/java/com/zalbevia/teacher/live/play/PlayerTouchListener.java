/*
 * Forwards every touch on the player view to the activity's control panel, whose return value
 * decides whether the event is consumed.
 */
package com.zalbevia.teacher.live.play;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    final LivePlayerActivity activity;

    PlayerTouchListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.controlPanel.onTouchEvent(event);
    }
}
