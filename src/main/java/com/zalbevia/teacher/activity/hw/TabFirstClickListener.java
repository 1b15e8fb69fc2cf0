/*
 * Click listener that moves the list screen's pager to its first page, index 0.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Switches to the first tab.
 */
class TabFirstClickListener implements View.OnClickListener {
    final StudentHwListActivity activity;

    TabFirstClickListener(final StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.viewPager.setCurrentItem(0);
    }
}
