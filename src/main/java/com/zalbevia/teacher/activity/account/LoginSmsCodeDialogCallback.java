/*
 * After captcha success for SMS login, it starts countdown index 0 and opens SendSmsCodeActivity
 * in mode 0 with the mobile number the send callback captured.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.CaptchaDialog;

class LoginSmsCodeDialogCallback implements CaptchaDialog.OnVerifiedListener {
  final LoginSmsCodeSendCallback parent;

  LoginSmsCodeDialogCallback(LoginSmsCodeSendCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onVerified() {
    //开启倒计时
    CountdownTimers.getInstance().start(60, null, 0);
    //跳转到输入SMS页面
    SendSmsCodeActivity.start(parent.activity.mActivity, 0, parent.mobile);
  }
}
