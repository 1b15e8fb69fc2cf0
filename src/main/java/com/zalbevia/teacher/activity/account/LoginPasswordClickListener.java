/*
 * Opens the password login screen on tap.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginPasswordClickListener implements View.OnClickListener {
    final SendSmsCodeActivity activity;

    LoginPasswordClickListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The SMS page stays open underneath.
        LoginPasswordActivity.start(activity.mActivity);
    }
}
