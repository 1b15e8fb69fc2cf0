/*
 * Progress listener for the homework resource download. Progress values go to the activity's
 * progress view. A successful download starts image preloading, which ResourceRefreshCallback
 * continues; a failed one shows the no-network hint and ends progress and loading.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

/**
 * Tracks the download of the homework resources.
 */
class DownloadCallback implements HomeworkManager.ProgressListener {
    final StudentHwCoverActivity activity;

    DownloadCallback(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final boolean success, final List<BaseException> errors) {
        if (success) {
            activity.dataManager.preloadImages(activity.dataManager.getHomework(), activity, new ResourceRefreshCallback(this));
        } else {
            activity.showHint(R.drawable.bg_nonenet);
            // Only the first error is passed on; with no error list, a generic failure text is
            // shown instead.
            if (null != errors && errors.size() > 0) {
                activity.networkManager.handleError(errors.get(0), null);
            } else {
                activity.showText("下载失败");
            }
            // These views are hidden here only on failure; on success ResourceRefreshCallback
            // hides them after preloading.
            activity.hideProgressView();
            activity.hideLoading();
        }
    }

    @Override
    public void onProgress(final float progress) {
        activity.updateProgressView(progress);
    }
}
