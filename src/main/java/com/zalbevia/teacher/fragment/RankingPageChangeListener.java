/*
 * Page change listener for the ranking pager that keeps the selected page in one of two fragment
 * fields, chosen by tabMode.
 */
package com.zalbevia.teacher.fragment;

import android.support.v4.view.ViewPager;

/**
 * Remembers the selected page for the school and the class rankings separately.
 */
class RankingPageChangeListener implements ViewPager.OnPageChangeListener {

    final RankingFragment fragment;

    RankingPageChangeListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The scroll callbacks are required by the interface and left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // tabMode 2 is set by the left indicator; any other value, such as 1 from the right
        // indicator, counts as the class ranking.
        if (fragment.tabMode == 2) {
            fragment.schoolPage = position;
        } else {
            fragment.classPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
