/*
 * Moves to the next question or sub-question. Taps that ViewUtils reports as fast clicks within
 * 600 ms are dropped.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class NextClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    NextClickListener(QBHwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(600L))
            activity.moveToNext();
    }
}
