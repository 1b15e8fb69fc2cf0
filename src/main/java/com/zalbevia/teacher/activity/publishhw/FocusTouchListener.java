/*
 * On each touch, hides the keyboard and moves focus off the title and description fields onto
 * rootView, which is made focusable first so requestFocus can take effect. Returning false lets
 * the touch continue to normal handling.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {

    final MixPublishActivity activity;
    final View rootView;


    FocusTouchListener(MixPublishActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideSoftKeyboard();
        activity.titleEdit.clearFocus();
        activity.descEdit.clearFocus();
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        return false;
    }
}
