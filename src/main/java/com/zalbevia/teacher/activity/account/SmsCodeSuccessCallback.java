/*
 * Handles the response to checking an entered SMS code. On success it opens the set-password
 * screen with the mobile number and the code.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class SmsCodeSuccessCallback implements ResponseListener<BaseResponse> {
    final SendSmsCodeActivity activity;
    /**
     * The entered code is kept so it can be forwarded to the next screen.
     */
    final String smsCode;

    SmsCodeSuccessCallback(SendSmsCodeActivity activity, String smsCode) {
        this.activity = activity;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // Page type 1 opens the next screen in mode 1. Every other type opens it in mode 0.
        if (activity.type == 1) {
            ModifyFindPsdActivity.start(activity.mActivity, 1, activity.mobile, smsCode);
        } else {
            ModifyFindPsdActivity.start(activity.mActivity, 0, activity.mobile, smsCode);
        }

    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // On failure the page stays open so the user can re-enter the code.
        activity.networkManager.handleError(e, tr);
    }
}
