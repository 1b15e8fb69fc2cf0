/*
 * Click listener that holds the pager adapter and the captcha image view. A tap asks the adapter's
 * activity to load a fresh captcha into that same view.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * Loads the captcha image again when it is tapped.
 */
class CaptchaRefreshListener implements View.OnClickListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;
    final ImageView captchaImage;

    CaptchaRefreshListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter, ImageView captchaImage) {
        this.adapter = adapter;
        this.captchaImage = captchaImage;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.loadCaptcha(captchaImage);
    }
}
