/*
 * Key listener on the captcha field. It reaches the activity through the pager adapter.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the captcha field sends the SMS code.
 */
class CaptchaKeyListener implements View.OnKeyListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    CaptchaKeyListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and the up event of enter are consumed, so the field never gets the key.
        // The code is sent only once, on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                adapter.activity.sendSmsCode();
            }
            return true;
        }
        return false;
    }
}
