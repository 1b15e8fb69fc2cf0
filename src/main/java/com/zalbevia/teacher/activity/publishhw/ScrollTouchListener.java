/*
 * On each touch, asks classRecycler's parents not to intercept the gesture, so the list keeps it;
 * returning false leaves normal touch handling running.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final MixPublishActivity activity;

    ScrollTouchListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.classRecycler.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
