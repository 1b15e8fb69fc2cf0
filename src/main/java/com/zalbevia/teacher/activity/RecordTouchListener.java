/*
 * Press-and-hold control for the reject voice note. ACTION_DOWN sets ready and requests audio
 * permission, and the grant starts recording; ACTION_UP or ACTION_CANCEL finishes it.
 */
package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
    final RejectActivity activity;

    RecordTouchListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.ready = true;
                activity.requestRecordPermission();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.finishRecording();
                break;
        }
        // Returning true for every event keeps the gesture coming to this view; without it the UP
        // event after DOWN would not arrive.
        return true;
    }
}
