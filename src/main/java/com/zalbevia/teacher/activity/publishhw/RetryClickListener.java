/*
 * Retry action for a failed class list load; it calls loadData on the activity held by the owning
 * GradeClassCallback.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GradeClassCallback owner;


    RetryClickListener(GradeClassCallback gradeClassCallback) {
        this.owner = gradeClassCallback;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadData();
    }
}
