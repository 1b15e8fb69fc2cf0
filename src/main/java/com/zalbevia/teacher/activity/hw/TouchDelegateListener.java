/*
 * Touch listener that forwards each touch on the record view to the activity's handleRecordTouch
 * and returns its result, which decides whether the touch is consumed.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches on to the activity's record touch handling.
 */
class TouchDelegateListener implements View.OnTouchListener {
    final StudentHwCoverActivity.AnswerItemAdapter owner;

    TouchDelegateListener(final StudentHwCoverActivity.AnswerItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return owner.activity.handleRecordTouch(view, event);
    }
}
