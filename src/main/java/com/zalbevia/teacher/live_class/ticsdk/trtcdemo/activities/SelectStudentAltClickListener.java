package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Does the same as SelectStudentClickListener, for a second entry point.
 */
class SelectStudentAltClickListener implements View.OnClickListener {
    final LiveClassCreateActivity activity;

    SelectStudentAltClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SelectStudentActivity.start(this.activity.selectedStudents, this.activity.mActivity);
    }
}
