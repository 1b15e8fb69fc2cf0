/*
 * Consumes every touch event on the view it is attached to, so the event goes no further.
 */
package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BaseActivity owner;

    ConsumeTouchListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as handled, whatever its action.
        return true;
    }
}
