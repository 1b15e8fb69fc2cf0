/*
 * Opens the system question bank screen from the link text on the book-selection activity. It uses
 * activity.mActivity as the start context.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class GoQuestionBankClickListener implements View.OnClickListener {
    final QBSelectBookActivity activity;

    GoQuestionBankClickListener(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void onClick(View v) {
        SystemQuestionBankActivity.start(activity.mActivity);
    }
}
