/*
 * Pager listener for the homework list tabs: selecting page 0 marks the left tab and shows the
 * judge button, and selecting any other page marks the right tab and hides the button.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Updates the tab selection and the judge button for the selected page.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final StudentHwListActivity activity;

    TabPageChangeListener(final StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Any page other than 0 takes the else branch, so every later page selects the right tab.
        if (position == 0) {
            activity.leftTabText.setSelected(true);
            activity.rightTabText.setSelected(false);
            activity.judgeButton.setVisibility(View.VISIBLE);
        } else {
            activity.leftTabText.setSelected(false);
            activity.rightTabText.setSelected(true);
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            activity.judgeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
