/*
 * A click requests an SMS code through LoginSmsCodeActivity.sendSmsCode; it does not finish the
 * activity.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class LoginSmsCodeBackClickListener implements View.OnClickListener {
  final LoginSmsCodeActivity activity;

  LoginSmsCodeBackClickListener(LoginSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.sendSmsCode();
  }
}
