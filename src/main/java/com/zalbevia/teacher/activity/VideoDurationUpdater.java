package com.zalbevia.teacher.activity;

/**
 * Shows the elapsed recording time of RecordVideoActivity on the UI thread.
 */
class VideoDurationUpdater implements Runnable {
    final VideoDurationTimerTask task;

    VideoDurationUpdater(VideoDurationTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateDuration();
    }
}
