package com.zalbevia.teacher.activity.hw;

import android.view.View;

class MarkTabOneClickListener implements View.OnClickListener {
    final HwMarkActivity activity;

    MarkTabOneClickListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Switches the mark pager to page 1 through arrowScroll.
        activity.viewPager.arrowScroll(1);
    }
}
