/*
 * Runnable that calls the activity's refreshContent, so a reload can be posted or scheduled.
 */
package com.zalbevia.teacher.activity.hw;

class ReloadRunnable implements Runnable {
    final HwContentActivity activity;

    ReloadRunnable(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void run() {
        activity.refreshContent();
    }
}
