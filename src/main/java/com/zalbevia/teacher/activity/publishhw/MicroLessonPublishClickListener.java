/*
 * Clears the description cache and the recorded file, then starts MixPublishActivity with 1. The
 * homework manager is left untouched.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class MicroLessonPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    MicroLessonPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.clearDescCache();
        activity.clearRecordFile();
        MixPublishActivity.start(activity.mActivity, 1);
    }
}
