/*
 * Receives progress and completion from a HomeworkManager operation. Progress updates the
 * activity's progress view; completion either shows a fixed text and posts TopicCreateEvent, or
 * reports the first error.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.teacher.activity.publishhw.customListen.EditCustomListenReadActivity;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.util.List;

class UploadResultListener implements HomeworkManager.ProgressListener {
    final HwContentActivity activity;

    UploadResultListener(HwContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean flag, List<BaseException> list) {
        if (flag) {
            activity.showText("保存成功");
            EventBusManager.getInstance().post(new EditCustomListenReadActivity.TopicCreateEvent());
        } else if (list != null && list.size() > 0) {
            activity.networkManager.handleError(list.get(0), null);
        }
        // This runs on success and on failure, so the progress view is hidden even when a failure
        // brings no errors.
        activity.hideProgressView();
    }

    @Override
    public void onProgress(float percent) {
        activity.updateProgressView(percent);
    }
}
