/*
 * A click runs the activity's submitSmsStep, reached through the step pager adapter that owns this
 * listener.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangePwdClickVerifyListener implements View.OnClickListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdClickVerifyListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.submitSmsStep();
    }
}
