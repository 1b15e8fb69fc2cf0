/*
 * Hands every touch event to StudentHwCoverActivity.handleRecordTouch and returns its result,
 * which decides whether the event is consumed.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

class StudentHwCoverDelegateTouchListener implements View.OnTouchListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverDelegateTouchListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.handleRecordTouch(v, event);
    }
}
