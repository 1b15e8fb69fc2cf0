/*
 * Keeps the pager in step with the ranking tabs. Selecting a tab scrolls the pager to that
 * position with animation, and reselecting one also moves the tab indicator back onto it.
 * Unselecting a tab only logs.
 */
package com.zalbevia.teacher.activity;

import android.support.design.widget.TabLayout;

class RankingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RankingActivity activity;

    RankingTabSelectedListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        android.util.Log.d("TabLayout", "select " + tab.getPosition());
        activity.viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        android.util.Log.d("TabLayout", "un select " + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        android.util.Log.d("TabLayout", "re select " + tab.getPosition());
        activity.viewPager.setCurrentItem(tab.getPosition(), true);
        // An offset of 0 places the indicator exactly on the reselected tab.
        activity.tabLayout.setScrollPosition(tab.getPosition(), 0, true);
    }
}
