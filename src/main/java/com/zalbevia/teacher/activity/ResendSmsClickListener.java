package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Sends the SMS code again from the SMS page.
 */
class ResendSmsClickListener implements View.OnClickListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    ResendSmsClickListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.sendSmsCode();
    }
}
