package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Asks to confirm the judgement; a score must be given first.
 */
class JudgeSubmitClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    JudgeSubmitClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.studentHomework.score == null) {
            activity.showText("请先评分");
            return;
        }
        activity.showJudgeDialog();
    }
}
