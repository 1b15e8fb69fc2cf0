/*
 * Shares the current student's statistics to the Wx timeline using activity.studentId, then
 * dismisses the share dialog.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentStatShareTimelineClickListener implements View.OnClickListener {

    final StudentStatActivity activity;

    StudentStatShareTimelineClickListener(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareStatToWxTimeline(activity.studentId);
        activity.shareDialog.dismiss();
    }

}
