/*
 * Login button handler that dispatches on the current tab: tab 0 logs in by SMS, and any other
 * index logs in by account.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.tabIndex == 0) {
            String phone = activity.phoneEdit.getText().toString().trim();
            // Only emptiness is checked here; an entry of only blanks is empty after trim.
            if (phone.isEmpty()) {
                activity.showText("请输入正确的手机号码");
                return;
            }
            activity.loginWithSms();
        } else {
            activity.loginWithAccount();
        }
    }
}
