package com.zalbevia.teacher.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BaseFragment adapter;

    ConsumeTouchListener(BaseFragment adapter) {
        this.adapter = adapter;
    }

    // Swallows every touch so nothing below the view reacts.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event handled, including DOWN, so this view receives the rest
        // of each gesture.
        return true;
    }
}
