/*
 * Lets the activity's encoder update be passed wherever a Runnable is accepted; while held, it
 * keeps the activity referenced.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

/**
 * Each run delegates to the activity's updateVideoEncoderAsync.
 */
class VideoEncoderUpdateRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;

    VideoEncoderUpdateRunnable(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateVideoEncoderAsync();
    }
}
