package com.zalbevia.teacher.activity.hw;

import android.view.View;

class MarkTabTwoClickListener implements View.OnClickListener {
    final HwMarkActivity activity;

    MarkTabTwoClickListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Switches to page 2, the same page DelayedMarkRunnable turns to.
        activity.viewPager.arrowScroll(2);
    }
}
