/*
 * Listener for the student-homework request from GlobalNavigationActivity: success hides the
 * loading indicator, takes the StudentHomework out of the response and posts StudentHwDisplayTask
 * with it to the activity's handler; failure hides the indicator and passes the error to the
 * network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.HwInfoResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

class HwInfoCallback implements ResponseListener {

    final GlobalNavigationActivity activity;

    HwInfoCallback(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onHwInfo((HwInfoResponse) response);
    }

    public void onHwInfo(HwInfoResponse response) {
        activity.hideLoading();
        // Only the homework object is passed on, and the rest of the response is dropped.
        StudentHomework studentHomework = response.studentHomework;
        activity.handler.post(new StudentHwDisplayTask(this, studentHomework));

    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
