/*
 * On each touch, the touched view requests focus from touch mode. Returning false leaves the event
 * unconsumed, so normal touch handling still runs.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class ScrollViewFocusTouchListener implements View.OnTouchListener {
    final AddMicroLessonContentActivity activity;
    ScrollViewFocusTouchListener(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.requestFocusFromTouch();
        return false;
    }
}
