/*
 * Click handler that opens ChangePwdActivity from the login screen with the mode string
 * INTENT_FORGET_PASSWORD.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangePwdActivity.start(activity, "INTENT_FORGET_PASSWORD");
    }
}
