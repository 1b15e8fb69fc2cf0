/*
 * Switch link on the password login screen; a click opens LoginSmsCodeActivity for SMS-code login.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginPasswordSmsClickListener implements View.OnClickListener {
  final LoginPasswordActivity activity;

  LoginPasswordSmsClickListener(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LoginSmsCodeActivity.start(activity);
  }
}
