/*
 * After the captcha dialog is verified, finishes the password-reset SMS flow the same way
 * PasswordResetSmsCallback does on success: it starts countdown timer 1 and opens
 * SendSmsCodeActivity with the same mobile number.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.account.CountdownTimers;
import com.zalbevia.teacher.activity.account.SendSmsCodeActivity;
import com.zalbevia.view.CaptchaDialog;

class SmsCodeRetryDialogListener implements CaptchaDialog.OnVerifiedListener {

    final PasswordResetSmsCallback retryCallback;

    SmsCodeRetryDialogListener(PasswordResetSmsCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onVerified() {

        CountdownTimers.getInstance().start(60, null, 1);
        SendSmsCodeActivity.start(retryCallback.sendSmsClickListener.activity.mActivity, 2, retryCallback.mobile);
    }

}
