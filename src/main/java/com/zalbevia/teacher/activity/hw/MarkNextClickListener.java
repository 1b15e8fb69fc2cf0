package com.zalbevia.teacher.activity.hw;

import android.view.View;

class MarkNextClickListener implements View.OnClickListener {
    final HwMarkActivity activity;

    MarkNextClickListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moves the mark pager on one page, as DelayedMarkRunnable does.
        activity.viewPager.arrowScroll(View.FOCUS_FORWARD);
    }
}
