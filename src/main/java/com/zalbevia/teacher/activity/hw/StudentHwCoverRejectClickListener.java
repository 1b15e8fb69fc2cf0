/*
 * Launches RejectActivity with the student homework's id and classHomeworkId, so studentHomework
 * must be non-null when the view is clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.RejectActivity;

class StudentHwCoverRejectClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverRejectClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RejectActivity.launch(activity, activity.studentHomework.id, activity.studentHomework.classHomeworkId);
    }
}
