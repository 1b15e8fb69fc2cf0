/*
 * Handles the result of resending a code from the secondary button. Success starts the countdown.
 * Failure turns the button back on and may ask for a captcha.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.view.CaptchaDialog;

class ResendCodeCallback implements ResponseListener<BaseResponse> {
    final SendSmsCodeActivity activity;

    ResendCodeCallback(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // The countdown uses the page's own listener and type. If that type is already counting,
        // only the listener is replaced.
        CountdownTimers.getInstance().start(60, activity.countdownListener, activity.countdownType);
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // The button is turned back on so the user can try again after an error.
        activity.modifyResendButton.setEnabled(true);
        activity.networkManager.handleError(e, tr);
        // Error code 100013 opens a captcha dialog. Passing the captcha starts the countdown
        // through ResendRetryListener.
        if (e.code == 100013) {

            // The captcha mode byte is 2 for page type 2 and 1 for every other type.
            CaptchaDialog.showCaptchaDialog(activity.getSupportFragmentManager(), activity.mobile, (byte) ((activity.type == 2) ? 2 : 1))
                    .setOnVerifiedListener(new ResendRetryListener(this));
        }
    }
}
