package com.zalbevia.teacher.fragment;

/**
 * Gives the ranking tabs equal widths once the tab layout has its tabs.
 */
class TabLayoutPostTask implements Runnable {

    final RankingFragment fragment;

    TabLayoutPostTask(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adjustTabStrip(fragment.activity, fragment.tabLayout);
    }
}
