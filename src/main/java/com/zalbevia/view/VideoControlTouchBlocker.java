/*
 * Touch listener that consumes every event when blockTouch is false, and passes every event on to
 * the view's own handling when blockTouch is true.
 */
package com.zalbevia.view;

import android.view.MotionEvent;
import android.view.View;

class VideoControlTouchBlocker implements View.OnTouchListener {
    final VideoView video;
    final boolean blockTouch;

    VideoControlTouchBlocker(VideoView video, boolean blockTouch) {
        this.video = video;
        this.blockTouch = blockTouch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !blockTouch;
    }
}
