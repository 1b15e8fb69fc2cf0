/*
 * Click handler that forwards to handleBackPress on the StudentHwCoverActivity given at
 * construction.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class StudentHwCoverBackClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverBackClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
