/*
 * Handles the class homework info response and starts the cover's load chain. It stores the
 * homework on the activity and in homeworkManager. It then either reloads at once, or checks
 * compatibility and downloads resources, after which HwDownloadProgressListener and
 * HwDownloadCompleteCallback take over. Failure shows the no-network hint view.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassHwInfoResponse;

class HwInfoCallback implements ResponseListener {
    final HwCoverActivity activity;

    HwInfoCallback(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleHwInfo((ClassHwInfoResponse) response);
    }

    public void handleHwInfo(final ClassHwInfoResponse response) {
        activity.hideLoading();
        // Both assignments come before the type check, because resolveHomeworkType reads the
        // homework that has just been stored.
        activity.homework = response.classHomework;
        activity.homeworkManager.setHomework(activity.homework.homework);
        // These homework types skip the local resource download
        if (activity.homework.resolveHomeworkType() == 14
                || activity.homework.resolveHomeworkType() == 15
                || activity.homework.resolveHomeworkType() == 17
                || activity.homework.resolveHomeworkType() == 18) {
            activity.reloadHomework();
        } else {
            // A homework that homeworkManager reports as not arrangeable stops here: a toast asks
            // for a client upgrade, and the activity finishes without downloading.
            if (!activity.homeworkManager.isArrangeable()) {
                activity.showText("作业兼容性检查失败，请升级客户端");
                activity.finish();
            } else {
                activity.showProgressView();
                activity.updateProgressView(0);
                activity.homeworkManager.startSubmit(activity.networkManager,
                        false, new HwDownloadProgressListener(this));
            }
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        activity.hideLoading();
        activity.showHintView(R.drawable.bg_nonenet, activity.clickListener);
        activity.networkManager.handleError(exception, exceptionDetail);
    }
}
