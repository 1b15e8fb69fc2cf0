/*
 * Handles the reply to the password-reset SMS request sent by SendSmsCodeClickListener. Success
 * starts countdown timer 1 and opens SendSmsCodeActivity. Failure reports the error and, for one
 * specific code, opens a captcha dialog whose verification continues in
 * SmsCodeRetryDialogListener.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.account.CountdownTimers;
import com.zalbevia.teacher.activity.account.SendSmsCodeActivity;
import com.zalbevia.view.CaptchaDialog;

class PasswordResetSmsCallback implements ResponseListener<BaseResponse> {

    final SendSmsCodeClickListener sendSmsClickListener;
    final String mobile;

    PasswordResetSmsCallback(SendSmsCodeClickListener sendSmsClickListener, String mobile) {
        this.sendSmsClickListener = sendSmsClickListener;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        sendSmsClickListener.activity.hideLoading();

        // Timer 1 is the one SendSmsCodeClickListener checks; while it runs, further taps open
        // SendSmsCodeActivity without sending another request.
        CountdownTimers.getInstance().start(60, null, 1);

        SendSmsCodeActivity.start(sendSmsClickListener.activity.mActivity, 2, mobile);
    }

    @Override
    public void onFailure(BaseException failure, Throwable exception) {

        sendSmsClickListener.activity.hideLoading();

        sendSmsClickListener.activity.networkManager.handleError(failure, exception);

        /* check if need captcha */
        if (failure.code == 100013) {

            // The dialog gets the mobile number and type 2; once verified,
            // SmsCodeRetryDialogListener takes over, reusing this callback's activity and mobile.
            CaptchaDialog.showCaptchaDialog(sendSmsClickListener.activity.getSupportFragmentManager(), mobile, (byte) 2)
                    .setOnVerifiedListener(new SmsCodeRetryDialogListener(this));
        }
    }

}
