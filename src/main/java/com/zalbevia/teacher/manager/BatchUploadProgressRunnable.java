/*
 * Runs on the batch handler and reports overall progress as (index + item progress) / total; for
 * example, item 1 of 4 at 0.5 gives 0.375. Any exception from the callback is swallowed.
 */
package com.zalbevia.teacher.manager;

class BatchUploadProgressRunnable implements Runnable {
    final UploadItemCallback callback;
    final float progress;

    BatchUploadProgressRunnable(UploadItemCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            if (this.callback.batch.progressCallback != null) {
                this.callback.batch.progressCallback.onProgress(((float) this.callback.index + this.progress) / ((float) this.callback.total));
            }
        } catch (Exception e) {
        }
    }
}
