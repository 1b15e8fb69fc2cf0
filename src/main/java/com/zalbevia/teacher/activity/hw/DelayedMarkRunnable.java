/*
 * Advances the mark pager one page forward when run, but only if autoPlaying is still true at that
 * moment.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class DelayedMarkRunnable implements Runnable {
    final HwMarkActivity activity;

    DelayedMarkRunnable(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.autoPlaying) {
            activity.viewPager.arrowScroll(View.FOCUS_FORWARD);
        }
    }
}
