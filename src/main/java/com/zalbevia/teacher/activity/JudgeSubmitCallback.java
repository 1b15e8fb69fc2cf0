/*
 * Receives the outcome of submitting the judgement, clears the loading overlay, and then either
 * marks the homework judged and redraws it or reports the failure.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

/**
 * The judgement was submitted: the homework shows as judged, with its score and comments.
 */
class JudgeSubmitCallback implements HomeworkManager.ProgressListener {

    final StudentHwCoverActivity activity;

    JudgeSubmitCallback(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        activity.hideLoading();
        if (success) {
            activity.showText("评分成功");
            // The status is set locally before showHomework, so the screen shows the judgement
            // without reloading.
            activity.studentHomework.status = StudentHomework.STATUS_JUDGED;
            activity.showHomework();
        } else if (errors != null && errors.size() > 0) {
            // Only the first error is handed to the shared error handler.
            activity.networkManager.handleError(errors.get(0), null);
        } else {
            activity.showText("提交失败");
        }
    }
}
