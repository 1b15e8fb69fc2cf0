/*
 * Sends a new SMS code from the primary resend button.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class ResendPrimaryClickListener implements View.OnClickListener {
    final SendSmsCodeActivity activity;

    ResendPrimaryClickListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first, so repeated taps cannot send twice before the response
        // arrives.
        activity.resendButton.setEnabled(false);
        activity.sendCode();
    }
}
