package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener2 implements View.OnTouchListener {
    final AddMicroLessonContentActivity activity;
    ScrollTouchListener2(AddMicroLessonContentActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Stops the scroll view from taking over the gesture; returning false leaves the event to
        // the view.
        activity.sv.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
