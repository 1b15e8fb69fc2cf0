/*
 * Mobile field listener on the password login screen: the focus flag is stored as mobileValid and
 * the login button is refreshed; clearing moves focus to the password field.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.MobileEditText;

class LoginPasswordMobileListener implements MobileEditText.MobileEditListener {
  final LoginPasswordActivity activity;

  LoginPasswordMobileListener(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChanged(boolean focused) {
    activity.mobileValid = focused;
    activity.updateLoginButton();
  }

  @Override
  public void onClear() {
    activity.passwordEditText.requestFocus();
  }
}
