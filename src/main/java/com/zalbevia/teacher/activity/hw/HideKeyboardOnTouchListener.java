/*
 * Touch listener that hides the soft keyboard, clears focus from the comment field and gives focus
 * to the stored view instead.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard and moves focus away from the comment field on touch.
 */
class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final StudentHwCoverActivity activity;
    final View view;

    HideKeyboardOnTouchListener(final StudentHwCoverActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(final View view1, final MotionEvent motionEvent) {
        activity.hideSoftKeyboard();
        activity.commentEdit.clearFocus();
        // The view is made focusable in touch mode first, because requestFocus does nothing on a
        // view that cannot take focus in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Returning false leaves the touch to other handlers.
        return false;
    }
}
