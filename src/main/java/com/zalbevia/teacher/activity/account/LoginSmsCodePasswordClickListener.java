/*
 * Link on the SMS login screen that opens LoginPasswordActivity for password login; it does not
 * finish this screen.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginSmsCodePasswordClickListener implements View.OnClickListener {
  final LoginSmsCodeActivity activity;

  LoginSmsCodePasswordClickListener(LoginSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LoginPasswordActivity.start(activity);
  }
}
