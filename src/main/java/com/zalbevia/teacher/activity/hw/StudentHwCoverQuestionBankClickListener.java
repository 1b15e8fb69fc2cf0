/*
 * Opens QBHwCommonActivity with the homework held by the activity's dataManager and the byte
 * argument 2, which is passed through as is.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;

class StudentHwCoverQuestionBankClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverQuestionBankClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QBHwCommonActivity.start(activity, activity.dataManager.getHomework(), (byte) 2);
    }
}
