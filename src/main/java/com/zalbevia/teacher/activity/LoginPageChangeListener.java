/*
 * Pager listener that copies the selected page index into LoginActivity.tabIndex and restyles the
 * tabs; scroll progress and scroll state changes are ignored.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.view.ViewPager;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;

    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // tabIndex decides which login method LoginButtonListener uses.
        activity.tabIndex = i;
        activity.updateTabStyle();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
