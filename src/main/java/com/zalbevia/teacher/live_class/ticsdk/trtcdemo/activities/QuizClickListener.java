/*
 * Click handler that calls the activity's onBattleFinished with the quiz id from the classroom's
 * current interaction status.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class QuizClickListener implements View.OnClickListener {

    final TICClassMainLandScopeActivity activity;

    QuizClickListener(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBattleFinished(activity.classroom.interactStatus.quizId);
    }
}
