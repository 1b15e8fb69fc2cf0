/*
 * Handles the reply to the password reset submit of RegOrForgetPwdActivity. The loading overlay is
 * removed on both outcomes before anything else is shown.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

/**
 * The new password was set: the screen closes.
 */
class ResetSubmitCallback implements ResponseListener<BaseResponse> {

    final RegOrForgetPwdActivity activity;

    ResetSubmitCallback(RegOrForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("修改成功");
        activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        // On failure the screen stays open, so the code and password can be sent again after the
        // network manager reports the error.
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
