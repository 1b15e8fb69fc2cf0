/*
 * Opens SelectStudentActivity with the create screen's current selectedStudents, so earlier
 * choices are passed along.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class SelectStudentClickListener implements View.OnClickListener {
        final LiveClassCreateActivity activity;

        SelectStudentClickListener(LiveClassCreateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            SelectStudentActivity.start(this.activity.selectedStudents, this.activity.mActivity);
        }
    }
