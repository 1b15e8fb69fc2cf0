/*
 * Handles the first code-sending request. Success starts the countdown. Failure turns the primary
 * button back on and may ask for a captcha.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.view.CaptchaDialog;

class SendCodeCallback implements ResponseListener<BaseResponse> {
    final SendSmsCodeActivity activity;

    SendCodeCallback(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // A timer that is already counting for this type is not restarted. Only its listener is
        // replaced.
        CountdownTimers.getInstance().start(60, activity.countdownListener, activity.countdownType);
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // Only resendButton is turned back on here. The modify-mode button is handled by
        // ResendCodeCallback.
        activity.resendButton.setEnabled(true);
        activity.networkManager.handleError(e, tr);

        if (e.code == 100013) {

            // Error code 100013 shows a captcha in mode 0. Passing it starts the countdown through
            // RetryDialogListener.
            CaptchaDialog.showCaptchaDialog(activity.getSupportFragmentManager(), activity.mobile, (byte) 0).setOnVerifiedListener(new RetryDialogListener(this));
        }

    }
}
