/*
 * Clears the activity's description cache and topic image cache, then starts MixPublishActivity
 * with 2.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class ExamPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    ExamPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.clearDescCache();
        activity.clearTopicImageCache();
        MixPublishActivity.start(activity.mActivity, 2);
    }
}
