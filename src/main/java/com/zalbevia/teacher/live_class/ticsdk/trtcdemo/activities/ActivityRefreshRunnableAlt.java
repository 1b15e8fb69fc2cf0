package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

/**
 * Each run delegates to the activity's runOnWorkerThread.
 */
class ActivityRefreshRunnableAlt implements Runnable {

    final TICClassMainLandScopeActivity activity;

    ActivityRefreshRunnableAlt(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnWorkerThread();
    }
}
