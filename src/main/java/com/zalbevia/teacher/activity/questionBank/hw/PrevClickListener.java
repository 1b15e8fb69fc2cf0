/*
 * Moves back to the previous question or sub-question. Taps that ViewUtils reports as fast clicks
 * within 600 ms are dropped.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class PrevClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    PrevClickListener(QBHwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(600L))
            activity.moveToPrevious();
    }
}
