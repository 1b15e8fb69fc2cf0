/*
 * On each finger press on the video, makes the fragment's pause button visible and, when a player
 * exists, saves its current position in the fragment's lastShownPosition.
 */
package com.zalbevia.teacher.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the video shows the pause button again; updateProgress hides it 5 seconds later.
 */
class VideoTouchListener implements View.OnTouchListener {

    final LocalVideoFragment fragment;

    VideoTouchListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.pauseButton.setVisibility(View.VISIBLE);
            if (fragment.mediaPlayer != null) {
                fragment.lastShownPosition = fragment.mediaPlayer.getCurrentPosition();
            }
        }
        // Returning true consumes every touch event, so the view's own touch handling does not
        // run.
        return true;
    }
}
