/*
 * Sets hasPending on the activity, which stops the rating listener from overwriting the comment,
 * and returns false so the view still handles the touch.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

class StudentHwCoverTouchListener implements android.view.View.OnTouchListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverTouchListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hasPending = true;
        return false;
    }
}
