package com.zalbevia.teacher.activity;

/**
 * Marks the recorder usable a moment after the preview surface appeared.
 */
class DelayedInitRunnable implements Runnable {

    final RecordVideoActivity activity;

    DelayedInitRunnable(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recorderReady = true;
    }
}
