/*
 * Sets the shared homework manager's homework to null and clears the description cache. It then
 * starts MixPublishActivity with 0, so that screen opens with no homework held by the manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;

class HomeworkPublishClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    HomeworkPublishClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeworkManager.getInstance(activity.mActivity).setHomework((Homework) null);
        activity.clearDescCache();
        MixPublishActivity.start(activity.mActivity, 0);
    }
}
