/*
 * Relays upload progress of the judged answers to the detail screen. On completion it removes both
 * the progress view and the loading overlay before reporting the outcome.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

/**
 * The judged answers were submitted: the screen closes.
 */
class SubmitCallback implements HomeworkManager.ProgressListener {

    final StudentHwDetailActivity activity;

    SubmitCallback(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        activity.hideProgressView();
        activity.hideLoading();
        if (success) {
            activity.showText("提交成功");
            activity.finish();
        } else if (errors != null && errors.size() > 0) {
            activity.networkManager.handleError(errors.get(0), null);
        } else {
            activity.showText("提交失败");
        }
    }
}
