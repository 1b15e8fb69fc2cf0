/*
 * Mobile field listener on the SMS login screen: the focus flag selects and enables the send
 * button, and onClear requests an SMS code directly.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.MobileEditText;

class LoginSmsCodeMobileListener implements MobileEditText.MobileEditListener {
  final LoginSmsCodeActivity activity;

  LoginSmsCodeMobileListener(LoginSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChanged(boolean focused) {
    activity.sendButton.setSelected(focused);
    activity.sendButton.setClickable(focused);
  }

  @Override
  public void onClear() {
    activity.sendSmsCode();
  }
}
