/*
 * Completes the homework download of StudentHwCoverActivity. Both outcomes hide the loading view
 * and clear the downloading flag. Success stores the response on the activity and its
 * homeworkManager and then calls showHomework. Failure reports the error through networkManager
 * and calls showNoSignal.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.HwInfoResponse;

/**
 * Receives the student homework with its homework and shows them; a failure shows the no-signal
 * view, whose tap downloads again.
 */
class HomeworkDownloadCallback implements ResponseListener {

    final StudentHwCoverActivity activity;

    HomeworkDownloadCallback(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The untyped response is cast to HwInfoResponse, so any other type would throw
        // ClassCastException here.
        onHomework((HwInfoResponse) response);
    }

    public void onHomework(HwInfoResponse response) {
        activity.hideLoading();
        activity.downloading = false;
        activity.hwInfoResponse = response;
        // A reply without a student homework keeps the previous one, while homework below is
        // replaced even when the reply's value is null.
        if (response.studentHomework != null) {
            activity.studentHomework = response.studentHomework;
            activity.homeworkManager.setStudentHomework(response.studentHomework);
        }
        activity.homework = response.homework;
        activity.homeworkManager.setHomework(response.homework);
        activity.showHomework();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.downloading = false;
        activity.networkManager.handleError(exception, throwable);
        activity.showNoSignal();
    }
}
