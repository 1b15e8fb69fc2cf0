/*
 * Listener for the class-homework request made from GlobalNavigationActivity: success hides the
 * loading indicator and posts ClassHwDisplayTask with the response to the activity's handler,
 * which picks the screen; failure hides the indicator and lets the network manager handle the
 * error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwInfoResponse;

class ClassHwInfoCallback implements ResponseListener {

    final GlobalNavigationActivity activity;

    ClassHwInfoCallback(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onClassHwInfo((ClassHwInfoResponse) response);
    }

    public void onClassHwInfo(ClassHwInfoResponse response) {
        activity.hideLoading();
        activity.handler.post(new ClassHwDisplayTask(this, response));
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
