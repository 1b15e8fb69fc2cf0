/*
 * Close-button handler that dismisses the captcha dialog without sending anything.
 */
package com.zalbevia.view;

import android.view.View;

class CaptchaCloseListener implements View.OnClickListener {
    final CaptchaDialog dialog;

    CaptchaCloseListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
