package com.zalbevia.teacher.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the SMS page outside the fields hides the soft keyboard.
 */
class MessagePageTouchListener implements View.OnTouchListener {

    final RegOrForgetPwdActivity.ViewPagerAdapter adapter;

    MessagePageTouchListener(RegOrForgetPwdActivity.ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.activity.hideSoftKeyboard();
        return false;
    }
}
