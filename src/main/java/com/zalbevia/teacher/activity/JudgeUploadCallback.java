/*
 * Follows the voice-comment upload and mirrors its progress on the activity's progress display; a
 * successful upload leads to submitJudgement.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

/**
 * Follows the upload of the voice comment; once it is up the judgement is submitted.
 */
class JudgeUploadCallback implements HomeworkManager.ProgressListener {

    final StudentHwCoverActivity activity;

    JudgeUploadCallback(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        activity.setProgressValue(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        // The progress display is closed before any branch, so it ends on success and failure
        // alike.
        activity.finishProgress();
        if (success) {
            activity.submitJudgement();
        } else if (errors != null && errors.size() > 0) {
            // When the failure carries errors, only the first is reported; otherwise a plain
            // upload-failed message is shown.
            activity.networkManager.handleError(errors.get(0), null);
        } else {
            activity.showText("上传失败");
        }
    }
}
