/*
 * On any touch of its view, makes that view focusable and gives it focus, then hides the keyboard;
 * the touch is not consumed, so the view's other handlers still see it.
 */
package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

class FirstLoginTouchListener implements View.OnTouchListener {

    final FirstLoginActivity activity;
    final View view;

    FirstLoginTouchListener(FirstLoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /** 阻止被点击的EditText自动获取焦点并弹出软键盘*/
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        activity.hideSoftKeyboard();
        return false;    // 返回 false，不消费触摸事件
    }
}
