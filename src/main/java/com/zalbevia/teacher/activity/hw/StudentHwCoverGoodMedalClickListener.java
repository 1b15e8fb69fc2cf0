/*
 * Sets studentHomework.medalType to MEDAL_TYPE_GOOD and then calls submitJudge, so the medal is
 * already set when judging is submitted.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.response.vo.StudentHomework;

class StudentHwCoverGoodMedalClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverGoodMedalClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.studentHomework.medalType = StudentHomework.MEDAL_TYPE_GOOD;
        activity.submitJudge();
    }
}
