/*
 * Clears the medal by setting studentHomework.medalType to null, then calls submitJudge, so the
 * cleared value is what gets submitted.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class StudentHwCoverClearMedalClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverClearMedalClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.studentHomework.medalType = null;
        activity.submitJudge();
    }
}
