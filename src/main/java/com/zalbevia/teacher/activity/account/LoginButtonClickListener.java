/*
 * Login button handler: a click delegates to attemptLogin, the same entry point the password
 * field's editor action uses.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
  final LoginPasswordActivity activity;

  LoginButtonClickListener(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.attemptLogin();
  }
}
