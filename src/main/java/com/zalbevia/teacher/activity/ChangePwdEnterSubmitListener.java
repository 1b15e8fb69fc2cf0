/*
 * Lets the Enter key act like the submit button on the new-password step: it hides the soft
 * keyboard when an input method is active, then submits.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChangePwdEnterSubmitListener implements View.OnKeyListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdEnterSubmitListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_DOWN keeps one Enter press from submitting twice; returning true
        // consumes it, while any other key returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) { //若输入法已经开启则隐藏
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            host.activity.submitNewPassword();    // 回车提交修改密码申请
            return true;
        }
        return false;
    }
}
