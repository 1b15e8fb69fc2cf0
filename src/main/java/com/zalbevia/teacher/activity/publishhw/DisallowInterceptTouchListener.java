/*
 * On any touch, asks classRecycler's parents not to intercept touch events, then returns false so
 * the touched view still receives and handles the event.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    final MixPublishActivity activity;

    DisallowInterceptTouchListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.classRecycler.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
