/*
 * Handles the IM login info response for a classroom by clearing loading and then requesting live
 * permissions. The LivePermissionCallback it passes holds both this callback and the response, so
 * the permission result can reach both the classroom and the login credentials. Failures clear
 * loading and go to the network manager's error handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.IMLoginInfoResponse;
import com.zalbevia.teacher.response.vo.Classroom;

class ImLoginCallback implements ResponseListener {
    final BaseActivity activity;

    final Classroom classroom;

    ImLoginCallback(BaseActivity activity, Classroom classroom) {
        this.activity = activity;
        this.classroom = classroom;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes an IMLoginInfoResponse; any other response type throws
        // ClassCastException.
        handleImLoginInfo((IMLoginInfoResponse) baseResponse);
    }

    public void handleImLoginInfo(final IMLoginInfoResponse imLoginInfoResponse) {
        activity.hideLoading();
        activity.getLivePermission(new LivePermissionCallback(this, imLoginInfoResponse));
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
