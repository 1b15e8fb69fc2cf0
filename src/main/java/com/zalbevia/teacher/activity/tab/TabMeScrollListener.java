/*
 * Fades in the title bar as the page scrolls, reaching full opacity at 70 dp.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ConvertUtils;

class TabMeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final TabMeFragment fragment;

    TabMeScrollListener(TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = fragment.scrollView.getScrollY();
        int deltaY = ConvertUtils.dp2px(70);
        if (scrollY > deltaY) {
            fragment.titleBar.setAlpha(1.0f);
        } else {
            // Linear ramp: with 70 dp = 210 px, a scrollY of 105 gives an alpha of 0.5.
            fragment.titleBar.setAlpha(1.0f * scrollY / deltaY);
        }
    }
}
