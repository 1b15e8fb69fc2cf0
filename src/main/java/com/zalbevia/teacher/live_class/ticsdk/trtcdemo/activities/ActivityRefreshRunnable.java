package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

/**
 * Each run sends one presence message from the activity.
 */
class ActivityRefreshRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;

    ActivityRefreshRunnable(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendPresenceMsg();
    }
}
