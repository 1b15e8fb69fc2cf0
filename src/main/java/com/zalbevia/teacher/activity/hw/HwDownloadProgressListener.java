/*
 * Tracks the homework resource download started by HwInfoCallback. Each progress value goes to the
 * cover's progress view. On completion, success moves on to image preloading with
 * HwDownloadCompleteCallback, while failure shows the no-network hint view.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class HwDownloadProgressListener implements HomeworkManager.ProgressListener {
    final HwInfoCallback owner;

    HwDownloadProgressListener(HwInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(boolean success, List<BaseException> exceptions) {
        if (success) {
            owner.activity.homeworkManager.preloadImages(owner.activity.homeworkManager.getHomework(), owner.activity,
                    new HwDownloadCompleteCallback(this));
        } else {
            owner.activity.showHintView(R.drawable.bg_nonenet, owner.activity.clickListener);
            // Only the first exception is reported; a null or empty list shows a generic
            // download-failed toast instead.
            if (exceptions != null && exceptions.size() > 0) {
                owner.activity.networkManager.handleError(exceptions.get(0), null);
            } else {
                owner.activity.showText("下载失败");
            }
            owner.activity.hideProgressView();
        }
    }

    @Override
    public void onProgress(float progress) {
        owner.activity.updateProgressView(progress);
    }
}
