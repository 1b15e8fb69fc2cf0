/*
 * Submits the registration or reset form from the password field's Enter key.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the password field submits the form.
 */
class PasswordKeyListener implements View.OnKeyListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    PasswordKeyListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and the up of Enter are consumed, so the field gets no newline, but
        // submission runs only on the up event, once per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                adapter.activity.verifyAndSubmit();
            }
            return true;
        }
        return false;
    }
}
