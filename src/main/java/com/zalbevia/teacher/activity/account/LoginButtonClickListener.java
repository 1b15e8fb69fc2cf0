package com.zalbevia.teacher.activity.account;

import android.view.View;

/**
 * Login button; same attemptLogin as the password field's keyboard action.
 */
class LoginPasswordClickListener2 implements View.OnClickListener {
  final LoginPasswordActivity activity;

  LoginPasswordClickListener2(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.attemptLogin();
  }
}
