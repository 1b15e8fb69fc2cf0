/*
 * Runs after the captcha dialog reports success on the recovery screen: it starts CountdownTimers
 * with 60 and index 1, then opens SendSmsCodeActivity in mode 1 with the entered mobile number.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.view.CaptchaDialog;

class FindPsdFirstDialogCallback implements CaptchaDialog.OnVerifiedListener {
  final FindPsdFirstSmsCallback parent;

  FindPsdFirstDialogCallback(FindPsdFirstSmsCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onVerified() {
    //开启倒计时
    CountdownTimers.getInstance().start(60, null, 1);
    //跳转到输入SMS页面
    SendSmsCodeActivity.start(parent.activity.mActivity, 1, parent.activity.mobileEditText.getMobile());
  }
}
