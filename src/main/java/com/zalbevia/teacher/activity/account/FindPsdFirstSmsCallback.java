/*
 * Receives the result of the recovery SMS request. On success it hides loading, starts countdown
 * index 1 and opens SendSmsCodeActivity in mode 1; on failure it reports the error and, for code
 * 100013, shows a captcha dialog whose callback repeats the success steps.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.view.CaptchaDialog;

class FindPsdFirstSmsCallback implements ResponseListener<BaseResponse> {
  final FindPsdFirstActivity activity;

  FindPsdFirstSmsCallback(FindPsdFirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BaseResponse t) {
    activity.hideLoading();
    //开启倒计时
    CountdownTimers.getInstance().start(60, null,  1);
    //跳转到输入SMS页面
    SendSmsCodeActivity.start(activity.mActivity, 1, activity.mobileEditText.getMobile());
  }

  @Override
  public void onFailure(BaseException e, Throwable tr) {
    activity.hideLoading();
    activity.networkManager.handleError(e, tr);
    // Only code 100013 opens the captcha; the dialog gets the mobile number and byte 1, the same
    // flow code the success path uses.
    if (e.code == 100013) {
      CaptchaDialog dialog = CaptchaDialog
          .showCaptchaDialog(activity.getSupportFragmentManager(), activity.mobileEditText.getMobile(), (byte)1);
      dialog.setOnVerifiedListener(new FindPsdFirstDialogCallback(this));
    }
  }
}
