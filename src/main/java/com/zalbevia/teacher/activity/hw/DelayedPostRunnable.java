/*
 * Runnable that, when run, posts a RefreshRunnable to the given handler with a 50 ms delay, so the
 * refresh happens a short moment later.
 */
package com.zalbevia.teacher.activity.hw;

import android.os.Handler;

class DelayedPostRunnable implements Runnable {
    final HwContentActivity activity;
    final Handler handler;

    DelayedPostRunnable(HwContentActivity hwContentActivity, Handler handler) {
        this.activity = hwContentActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.postDelayed(new RefreshRunnable(this), 50L);
    }
}
