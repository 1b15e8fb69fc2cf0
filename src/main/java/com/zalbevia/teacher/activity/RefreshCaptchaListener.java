/*
 * Click handler that asks LoginActivity to refresh the captcha, passing the activity's own
 * captchaImage view as the target.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class RefreshCaptchaListener implements View.OnClickListener {
    final LoginActivity activity;

    RefreshCaptchaListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshCaptcha(activity.captchaImage);
    }
}
