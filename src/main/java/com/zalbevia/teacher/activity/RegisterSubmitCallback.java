/*
 * Handles the reply to the registration submit of RegOrForgetPwdActivity. Both outcomes remove the
 * loading overlay first, so it never stays up after the request ends.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

/**
 * The registration was accepted: the screen closes.
 */
class RegisterSubmitCallback implements ResponseListener<BaseResponse> {

    final RegOrForgetPwdActivity activity;

    RegisterSubmitCallback(RegOrForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("注册成功");
        activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        // On failure the screen stays open with its entries, and the network manager's shared
        // handler reports the error.
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
