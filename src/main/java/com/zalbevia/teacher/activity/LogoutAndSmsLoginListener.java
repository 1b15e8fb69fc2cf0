/*
 * Confirm action of the exit dialog: it passes a null login response to teacherManager.onLogin,
 * opens the SMS-code login screen and finishes AboutActivity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.response.LoginResponse;

class LogoutAndSmsLoginListener implements View.OnClickListener {
    final ConfirmExitListener parent;

    LogoutAndSmsLoginListener(ConfirmExitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The cast picks the onLogin overload that takes a LoginResponse.
        parent.activity.teacherManager.onLogin((LoginResponse) null);
        LoginSmsCodeActivity.start(parent.activity);
        parent.activity.finish();
    }
}
