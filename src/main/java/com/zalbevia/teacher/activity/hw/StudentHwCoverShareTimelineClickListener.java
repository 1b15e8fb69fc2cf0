/*
 * Shares the student homework through activity.shareHwToWxTimeline, passing its id;
 * studentHomework must be non-null on click.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class StudentHwCoverShareTimelineClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverShareTimelineClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHwToWxTimeline(activity.studentHomework.id);
    }
}
