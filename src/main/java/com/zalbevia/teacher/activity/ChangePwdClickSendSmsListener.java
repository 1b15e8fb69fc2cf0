/*
 * A click reloads the captcha image through the adapter's loadCaptcha, passing the activity's
 * captchaImage view as the target.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangePwdClickSendSmsListener implements View.OnClickListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdClickSendSmsListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.loadCaptcha(host.activity.captchaImage);
    }
}
