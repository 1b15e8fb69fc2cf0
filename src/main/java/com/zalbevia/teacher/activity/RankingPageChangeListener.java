/*
 * Remembers the selected page of the ranking pager separately for each scope: while pendingScope
 * is 2 the position is saved as the school position, and any other scope saves it as the class
 * position.
 */
package com.zalbevia.teacher.activity;

import android.support.v4.view.ViewPager;

class RankingPageChangeListener implements ViewPager.OnPageChangeListener {
    final RankingActivity activity;

    RankingPageChangeListener(RankingActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is not used; only the final page selection matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pendingScope == 2) {
            activity.savedSchoolPosition = position;
        } else {
            activity.savedClassPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
