/*
 * Sends a tap to the activity's openFeedback, which opens a web feedback page for the current
 * question.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final QBHwCommonActivity activity;

    FeedbackClickListener(QBHwCommonActivity qbHwCommonActivity) {
        activity = qbHwCommonActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
