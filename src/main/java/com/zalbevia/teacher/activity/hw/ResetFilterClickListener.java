/*
 * Returns the class homework list to its first page: it scrolls the pager to page 0 with
 * animation, resets pageIndex and selects the left indicator.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {

    final ClazzHwListActivity activity;

    ResetFilterClickListener(ClazzHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewPager.setCurrentItem(0, true);
        this.activity.pageIndex = 0;
        this.activity.selectLeftIndicator();
    }
}
