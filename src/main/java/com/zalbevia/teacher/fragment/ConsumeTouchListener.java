package com.zalbevia.teacher.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BaseFragment fragment;

    ConsumeTouchListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    // Swallows every touch so nothing below the view reacts.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event handled, including DOWN, so this view receives the rest
        // of each gesture.
        return true;
    }
}
