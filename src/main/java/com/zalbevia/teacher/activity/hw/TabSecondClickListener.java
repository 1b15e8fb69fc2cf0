/*
 * Click listener that moves the list screen's pager to its second page, index 1.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Switches to the second tab.
 */
class TabSecondClickListener implements View.OnClickListener {
    final StudentHwListActivity activity;

    TabSecondClickListener(final StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
