/*
 * Password field listener: whether the field has input becomes passwordValid before
 * updateLoginButton recomputes the button, and the keyboard's editor action tries to log in
 * directly.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.PasswordEditText;

class LoginPasswordPasswordListener implements PasswordEditText.PasswordEditListener {
  final LoginPasswordActivity activity;

  LoginPasswordPasswordListener(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInputChanged(boolean hasInput) {
    activity.passwordValid = hasInput;
    activity.updateLoginButton();
  }

  @Override
  public void onEditorAction() {
    activity.attemptLogin();
  }
}
