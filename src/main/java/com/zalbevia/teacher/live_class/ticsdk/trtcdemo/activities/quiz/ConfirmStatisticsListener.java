/*
 * Sends the finish request for the statistics dialog's quiz when confirm is tapped, passing the
 * reply to DismissOnSuccessCallback.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.view.View;

class ConfirmStatisticsListener implements View.OnClickListener {
    final AnswerStatisticsFragment fragment;

    ConfirmStatisticsListener(AnswerStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.manager.finishQuiz(fragment.quizId, new DismissOnSuccessCallback(this));
    }
}
