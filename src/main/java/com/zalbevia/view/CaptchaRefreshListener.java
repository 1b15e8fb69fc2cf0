/*
 * Tap handler on the captcha image that loads a new image and, with it, a new request timestamp.
 */
package com.zalbevia.view;

import android.view.View;

class CaptchaRefreshListener implements View.OnClickListener {
    final CaptchaDialog dialog;

    CaptchaRefreshListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.refreshCaptcha();
    }
}
