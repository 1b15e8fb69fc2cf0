/*
 * Listener for one media download started by MediaUploadTask. Success and failure each release one
 * permit on the task's semaphore; a failure also sets the owner's error flag and adds the
 * exception to its error list first. Progress is posted to the handler as an
 * UploadProgressRunnable carrying this download's slot index.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.DownloadListener;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

class MediaUrlListener implements DownloadListener {
    final MediaUploadTask task;
    final Semaphore semaphore;
    final int index;
    final HashSet urls;

    MediaUrlListener(MediaUploadTask task, Semaphore semaphore, int index, HashSet urls) {
        this.task = task;
        this.semaphore = semaphore;
        this.index = index;
        this.urls = urls;
    }

    @Override
    public void onSuccess(File file) {
        semaphore.release();
    }

    @Override
    public void onFailure(BaseException exception, Throwable responseBody) {
        // The flag and error are set before the release, so the waiter woken by this permit sees
        // them.
        task.owner.hasUploadError = true;
        task.owner.errors.add(exception);
        semaphore.release();
    }

    @Override
    public void onProgress(float currentProgress) {
        // Progress is posted rather than reported here, so reportProgress runs on the handler's
        // thread.
        task.handler.post(new UploadProgressRunnable(this, currentProgress));
    }
}
