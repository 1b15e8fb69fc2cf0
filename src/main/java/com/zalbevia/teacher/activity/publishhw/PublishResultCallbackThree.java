/*
 * Receives publish progress and the outcome from HomeworkManager, forwarding progress to the
 * progress view, opening TabActivity after a success message, and reporting only the first
 * exception when publishing fails.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class PublishResultCallbackThree implements HomeworkManager.ProgressListener {
    final MixPublishActivity activity;

    PublishResultCallbackThree(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean success, List<BaseException> exceptions) {
        if (success) {
            activity.showText("发布成功");
            TabActivity.start(activity);
        } else if (exceptions != null && exceptions.size() > 0) {
            activity.networkManager.handleError(exceptions.get(0), null);
        }
        // Runs on every completion, so the progress view is hidden on success and failure alike.
        activity.hideProgressView();
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }
}
