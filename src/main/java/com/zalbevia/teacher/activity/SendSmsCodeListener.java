/*
 * Click handler that checks the phone number and the captcha text, then shows a loading overlay
 * and requests a login SMS.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class SendSmsCodeListener implements View.OnClickListener {
    final LoginActivity activity;

    SendSmsCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String phone = activity.phoneEdit.getText().toString().trim();
        final String captcha = activity.captchaEdit.getText().toString().trim();

        if (!activity.isValidPhone(phone)) {
            activity.showText("您输入的手机号不正确");
            return;
        }

        // checkNotEmpty is given the prompt, so this branch only returns.
        if (!activity.checkNotEmpty(captcha, "请输入图片中的字符")) {
            return;
        }

        activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        // captchaTime is sent as a string alongside the typed captcha; SendSmsCodeCallback hides
        // the loading overlay in both outcomes.
        activity.networkManager.sendFastLoginSms(phone, String.valueOf(activity.captchaTime), captcha, new SendSmsCodeCallback(this));
    }
}
