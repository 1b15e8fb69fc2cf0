/*
 * Confirm-button handler for the signed-in-elsewhere dialog raised by the EXIT_APP broadcast; it
 * starts the SMS-code login from the held activity.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;

class LoginRedirectListener implements View.OnClickListener {

    final LiveBaseActivity activity;

    LoginRedirectListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginSmsCodeActivity.start(activity);
    }
}
