/*
 * Confirm-button handler for the captcha dialog.
 */
package com.zalbevia.view;

import android.view.View;

class CaptchaConfirmListener implements View.OnClickListener {
    final CaptchaDialog dialog;

    CaptchaConfirmListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clears the previous error first, so a stale message is not shown while the new request
        // runs.
        dialog.errorTipView.setText("");
        dialog.verifyCaptcha();
    }
}
