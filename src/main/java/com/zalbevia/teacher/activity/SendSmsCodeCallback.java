/*
 * Callback for the SMS-code request: on success it records the send time and starts the resend
 * countdown; on failure it hides loading and reports the error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class SendSmsCodeCallback implements ResponseListener<BaseResponse> {
    final SendSmsCodeListener parent;

    SendSmsCodeCallback(SendSmsCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.activity.hideLoading();
        parent.activity.showText("短信发送成功，请注意查收");
        // Set before startCountdown, because CountdownTask and CountdownTick do nothing while
        // smsRequestTime is null.
        parent.activity.smsRequestTime = System.currentTimeMillis();
        // Lets PhoneTextWatcher enable the login button.
        parent.activity.captchaInputValid = true;
        parent.activity.startCountdown();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(e, t);
    }
}
