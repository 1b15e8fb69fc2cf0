/*
 * Forgot-password link on the password login screen; a click opens FindPsdFirstActivity without
 * finishing this login screen.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginPasswordForgotClickListener implements View.OnClickListener {
  final LoginPasswordActivity activity;

  LoginPasswordForgotClickListener(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    FindPsdFirstActivity.start(activity.mActivity);
  }
}
