/*
 * Keeps a ClazzHwListActivity's tab state in step with its ViewPager: when a page is selected, it
 * records the page index on the activity and highlights the matching indicator.
 */
package com.zalbevia.teacher.activity.hw;

import android.support.v4.view.ViewPager;

class ClazzHwPageListener implements ViewPager.OnPageChangeListener{
    final ClazzHwListActivity activity;

    ClazzHwPageListener(ClazzHwListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int id) {
        this.activity.pageIndex = id;
        // Page 0 lights the left indicator, and every other index lights the right one.
        if (activity.pageIndex == 0) {
            activity.selectLeftIndicator();
        } else {
            activity.selectRightIndicator();
        }
    }

}
