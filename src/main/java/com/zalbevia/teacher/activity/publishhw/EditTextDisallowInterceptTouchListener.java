/*
 * On each touch, asks the activity's sv not to intercept the ongoing gesture. Returning false
 * leaves the event unconsumed, so it still goes through normal handling.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class EditTextDisallowInterceptTouchListener implements View.OnTouchListener {
    final AddMicroLessonContentActivity activity;
    EditTextDisallowInterceptTouchListener(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.sv.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
