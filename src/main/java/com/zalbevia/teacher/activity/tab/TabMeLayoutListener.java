/*
 * Runs once after layout and gives blankView the height by which contentLayout falls short of the
 * scroll view height plus 70 dp, the same 70 dp the title fade uses.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;

class TabMeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabMeFragment fragment;

    TabMeLayoutListener(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Both heights stay zero until a real layout pass, so the listener keeps waiting until
        // then.
        if (fragment.scrollView.getHeight() > 0 && fragment.contentLayout.getHeight() > 0) {
            fragment.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (fragment.scrollView.getHeight() + ConvertUtils.dp2px(70) > fragment.contentLayout.getHeight()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, fragment.scrollView.getHeight() + ConvertUtils.dp2px(70) - fragment.contentLayout.getHeight());
                fragment.blankView.setLayoutParams(params);
            }
        }
    }
}
