/*
 * Response listener for the show-toggle request sent by StudentHwCoverShowToggleClickListener.
 * Both outcomes hide the loading view first. On success the server's teacherEnableHwShow is copied
 * into the local student homework and refreshShowConfig redraws. On failure the error goes to
 * networkManager.handleError.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.HwInfoResponse;

class StudentHwCoverShowToggleCallback implements ResponseListener {

    final StudentHwCoverShowToggleClickListener clickListener;

    StudentHwCoverShowToggleCallback(StudentHwCoverShowToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleInfoResponse((HwInfoResponse) baseResponse);
    }

    public void handleInfoResponse(HwInfoResponse res) {
        clickListener.activity.hideLoading();
        // A null response or a missing studentHomework keeps the old local value, but
        // refreshShowConfig still runs.
        if (res != null && res.studentHomework != null) {
            clickListener.activity.studentHomework.teacherEnableHwShow = res.studentHomework.teacherEnableHwShow;
        }
        clickListener.activity.refreshShowConfig();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        clickListener.activity.hideLoading();
        clickListener.activity.networkManager.handleError(e, throwable);
    }
}
