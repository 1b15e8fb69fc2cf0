/*
 * Opens the cover's popup menu, anchored at the clicked view, by calling
 * HwCoverActivity.showPopupMenu.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwCoverClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    HwCoverClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
