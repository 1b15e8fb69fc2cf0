/*
 * Starts the 60-second countdown once the captcha shown by SendCodeCallback is passed.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.CaptchaDialog;

class RetryDialogListener implements CaptchaDialog.OnVerifiedListener {
    final SendCodeCallback callback;

    RetryDialogListener(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVerified() {
        // It uses the page's current listener and countdown type.
        CountdownTimers.getInstance().start(60, callback.activity.countdownListener, callback.activity.countdownType);
    }
}
