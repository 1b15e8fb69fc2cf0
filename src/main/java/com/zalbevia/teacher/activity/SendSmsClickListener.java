package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Sends the SMS code for the entered phone and captcha.
 */
class SendSmsClickListener implements View.OnClickListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    SendSmsClickListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.sendSmsCode();
    }
}
