/*
 * Sends a new SMS code from the modify-mode resend button.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class ResendSecondaryClickListener implements View.OnClickListener {
    final SendSmsCodeActivity activity;

    ResendSecondaryClickListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first. ResendCodeCallback turns it back on if sending fails.
        activity.modifyResendButton.setEnabled(false);
        activity.sendCode();
    }
}
