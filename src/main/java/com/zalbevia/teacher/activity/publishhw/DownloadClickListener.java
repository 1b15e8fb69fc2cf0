/*
 * Shows the progress view reset to 0, then calls homeworkManager.startSubmit with false as its
 * second argument, leaving progress and the result to DownloadResultCallback.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

/**
 * 下载练习资源并打开
 */
class DownloadClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    DownloadClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressView(null);
        activity.updateProgressView(0f);
        activity.homeworkManager.startSubmit(activity.networkManager, false, new DownloadResultCallback(this));
    }
}
