/*
 * Click handler that asks the server to finish the current quiz, identified by
 * interactStatus.quizId; QuizStopCallback then refreshes the class state on success.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class QuizStopClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    QuizStopClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.networkManager.finishQuiz(activity.classroom.interactStatus.quizId, new QuizStopCallback(this));
    }
}
