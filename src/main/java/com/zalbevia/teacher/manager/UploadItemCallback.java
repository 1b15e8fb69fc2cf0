/*
 * Per-file listener that marks its item as done by releasing one semaphore permit, on success or
 * failure, and forwards progress to the batch handler.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.Semaphore;

class UploadItemCallback implements DownloadListener {
    final BatchUploadRunnable batch;
    final Semaphore semaphore;
    final List errors;
    final int index;
    final int total;

    UploadItemCallback(BatchUploadRunnable batch, Semaphore semaphore, List errors, int index, int total) {
        this.batch = batch;
        this.semaphore = semaphore;
        this.errors = errors;
        this.index = index;
        this.total = total;
    }

    @Override
    public void onSuccess(File file) {
        semaphore.release();
    }

    @Override
    public void onFailure(BaseException e, Throwable cause) {
        // The flag is set and the error added before the release; a release happens-before the
        // matching acquire, so the waiter sees both when it finishes.
        batch.failedFlags[0] = true;
        errors.add(e);
        semaphore.release();
    }

    @Override
    public void onProgress(float progress) {
        batch.handler.post(new BatchUploadProgressRunnable(this, progress));
    }
}
