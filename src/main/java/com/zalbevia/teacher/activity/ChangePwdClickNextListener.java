/*
 * A click runs the activity's submitCaptchaStep, reaching the activity through the step adapter
 * that created this listener.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangePwdClickNextListener implements View.OnClickListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdClickNextListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.submitCaptchaStep();
    }
}
