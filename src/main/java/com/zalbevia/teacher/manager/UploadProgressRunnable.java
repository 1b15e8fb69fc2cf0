/*
 * Handler-thread step that passes one download's progress to owner.reportProgress with its slot
 * index and the number of distinct URLs; slot 1 of 3 URLs at 0.5f is reported as exactly those
 * values.
 */
package com.zalbevia.teacher.manager;

class UploadProgressRunnable implements Runnable {
    final MediaUrlListener listener;
    final float progress;

    UploadProgressRunnable(MediaUrlListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.task.owner.reportProgress(listener.index, progress, listener.urls.size(), listener.task.callback);
    }
}
