/*
 * Starts the 60-second countdown once the captcha shown by ResendCodeCallback is passed.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.CaptchaDialog;

class ResendRetryListener implements CaptchaDialog.OnVerifiedListener {
    final ResendCodeCallback callback;

    ResendRetryListener(ResendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVerified() {
        // It uses the page's current listener and countdown type.
        CountdownTimers.getInstance().start(60, callback.activity.countdownListener, callback.activity.countdownType);
    }
}
