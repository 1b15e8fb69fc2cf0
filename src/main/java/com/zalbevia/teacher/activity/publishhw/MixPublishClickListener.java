/*
 * Starts MixPublishActivity with 4 directly, without clearing any cache or resetting the homework
 * manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class MixPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    MixPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        MixPublishActivity.start(activity.mActivity, 4);
    }
}
