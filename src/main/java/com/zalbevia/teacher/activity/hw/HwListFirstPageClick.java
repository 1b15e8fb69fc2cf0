/*
 * Click handler that animates the activity's pager to item 1, stores 1 as pageIndex, then
 * refreshes the indicator through selectRightIndicator.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwListFirstPageClick implements View.OnClickListener {
    final ClazzHwListActivity activity;
    HwListFirstPageClick(ClazzHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1, true);
        activity.pageIndex = 1;
        activity.selectRightIndicator();
    }
}
