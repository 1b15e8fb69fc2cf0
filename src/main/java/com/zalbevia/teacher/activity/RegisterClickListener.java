package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Submits the SMS code and password: registers, or resets the password.
 */
class RegisterClickListener implements View.OnClickListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    RegisterClickListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.verifyAndSubmit();
    }
}
