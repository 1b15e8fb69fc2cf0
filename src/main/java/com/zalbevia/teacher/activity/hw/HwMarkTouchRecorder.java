/*
 * Press-and-hold recorder. Pressing sets isLoading and asks for the record permission, while
 * lifting or cancelling clears isLoading and finishes recording.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

/**
 * 录音触屏操作监听
 */
class HwMarkTouchRecorder implements View.OnTouchListener {
    final HwMarkActivity activity;
    HwMarkTouchRecorder(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The permission listener checks this flag, so recording starts only if the finger
                // is still down.
                activity.isLoading = true;
                activity.requestRecordPermission();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.isLoading = false;
                activity.finishRecording();
                break;
        }
        // Consuming every event, including DOWN, keeps the rest of the gesture coming here, so UP
        // or CANCEL always reaches finishRecording.
        return true;
    }
}
