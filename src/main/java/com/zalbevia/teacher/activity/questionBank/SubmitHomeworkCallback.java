/*
 * Reports a HomeworkManager submit back to the activity. Progress updates the progress view. On
 * completion the view is hidden; success then opens the question-bank homework screen with the
 * current homework and the given type, while failure reports the first error or, when none are
 * listed, shows a generic message.
 */
package com.zalbevia.teacher.activity.questionBank;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.questionBank.hw.QBHwCommonActivity;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

final class SubmitHomeworkCallback implements HomeworkManager.ProgressListener {
    final BaseActivity activity;
    final byte hwType;

    SubmitHomeworkCallback(BaseActivity activity, byte hwType) {
        this.activity = activity;
        this.hwType = hwType;
    }

    @Override
    public void onProgress(float progress) {
        activity.updateProgressView(progress);
    }

    @Override
    public void onComplete(boolean success, List<BaseException> errors) {
        activity.hideProgressView();
        if (success) {
            QBHwCommonActivity.start(activity, HomeworkManager.getCurrent().getHomework(), hwType);
        } else if (errors != null && errors.size() > 0) {
            activity.getNetworkManager().handleError(errors.get(0), null);
        } else {
            activity.showText("下载失败");
        }
    }
}
