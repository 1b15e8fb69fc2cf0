/*
 * Receives the result of the SMS login code request for the mobile number captured at
 * construction. Success hides loading, starts countdown index 0 and opens SendSmsCodeActivity in
 * mode 0; failure reports the error and, for code 100013, opens a captcha dialog whose callback
 * repeats the success steps.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.view.CaptchaDialog;

class LoginSmsCodeSendCallback implements ResponseListener<BaseResponse> {
  final LoginSmsCodeActivity activity;
  /**
   * Kept so that the captcha dialog and its callback reuse the number sent with the request.
   */
  final String mobile;

  LoginSmsCodeSendCallback(LoginSmsCodeActivity activity, String mobile) {
    this.activity = activity;
    this.mobile = mobile;
  }

  @Override
  public void onSuccess(BaseResponse t) {
    activity.hideLoading();
    //开启倒计时
    CountdownTimers.getInstance().start(60, null,  0);
    //跳转到输入SMS页面
    SendSmsCodeActivity.start(activity.mActivity, 0, mobile);
  }

  @Override
  public void onFailure(BaseException e, Throwable tr) {
    activity.hideLoading();
    activity.networkManager.handleError(e, tr);
    if (e.code == 100013) {
      CaptchaDialog dialog = CaptchaDialog
          .showCaptchaDialog(activity.getSupportFragmentManager(), mobile, (byte)0);
      dialog.setOnVerifiedListener(new LoginSmsCodeDialogCallback(this));
    }
  }
}
