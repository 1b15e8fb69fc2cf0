/*
 * Sets the homework manager's homework to null and clears the description cache. It then starts
 * MixPublishActivity with 3, so that screen opens with no homework held by the manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;

class ReviewPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    ReviewPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeworkManager.getInstance(activity.mActivity).setHomework((Homework) null);
        activity.clearDescCache();
        MixPublishActivity.start(activity.mActivity, 3);
    }
}
