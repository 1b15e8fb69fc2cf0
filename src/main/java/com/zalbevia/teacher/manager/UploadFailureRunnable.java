package com.zalbevia.teacher.manager;

/**
 * Posted when a run is refused or finds no homework; it reports failure together with the current
 * error list.
 */
class UploadFailureRunnable implements Runnable {
    final MediaUploadTask task;

    UploadFailureRunnable(MediaUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null)
            task.callback.onComplete(false, task.owner.errors);
    }
}
