package com.zalbevia.teacher.activity;

import android.support.design.widget.TabLayout;

/**
 * Keeps pager and tabs in step, so selecting a tab moves the pager to the same index.
 */
class RankingTabSelectedListener implements TabLayout.c_2 {
    final RankingActivity activity;

    RankingTabSelectedListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f tab) {
        android.util.Log.d("TabLayout", "select " + tab.c());
        activity.viewPager.a(tab.c(), true);
    }

    @Override
    public void b(TabLayout.f tab) {
        android.util.Log.d("TabLayout", "un select " + tab.c());
    }

    /**
     * Reselecting also moves the pager and resets the strip's scroll to that tab with zero offset.
     */
    @Override
    public void c(TabLayout.f tab) {
        android.util.Log.d("TabLayout", "re select " + tab.c());
        activity.viewPager.a(tab.c(), true);
        activity.tabLayout.setScrollPosition(tab.c(), 0, true);
    }
}
