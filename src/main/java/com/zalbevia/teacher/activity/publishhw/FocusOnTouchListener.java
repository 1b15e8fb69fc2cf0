/*
 * On any touch, the touched view requests focus as if touched, then returns false so normal touch
 * handling such as clicks still proceeds.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
    final MixPublishActivity activity;

    FocusOnTouchListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
