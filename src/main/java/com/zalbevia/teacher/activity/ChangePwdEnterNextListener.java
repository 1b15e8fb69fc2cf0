/*
 * Lets the Enter key act like the next button on the captcha step: it hides the soft keyboard when
 * an input method is active, then calls submitCaptchaStep.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChangePwdEnterNextListener implements View.OnKeyListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdEnterNextListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press submits once; true consumes it, and
        // other keys return false and reach the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) { //若输入法已经开启则隐藏
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            host.activity.submitCaptchaStep();
            return true;
        }
        return false;
    }
}
