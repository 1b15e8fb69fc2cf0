/*
 * Tab listener for the ranking tabs that moves the pager to the selected tab's index with a smooth
 * scroll.
 */
package com.zalbevia.teacher.fragment;

import android.support.design.widget.TabLayout;

/**
 * Selecting a tab moves the pager to the same page.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final RankingFragment fragment;

    TabSelectedListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting a tab repeats the move, which does nothing when the pager is already on that
     * page; unselecting is ignored.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.viewPager.setCurrentItem(tab.getPosition(), true);
    }
}
