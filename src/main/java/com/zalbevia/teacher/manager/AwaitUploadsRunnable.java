/*
 * Waits on a background thread until all items in the batch have reported. It acquires one
 * semaphore permit per item, and each UploadItemCallback releases one permit. After the last
 * permit, it posts an UploadFinishRunnable to the batch's handler.
 */
package com.zalbevia.teacher.manager;

import java.util.List;
import java.util.concurrent.Semaphore;

class AwaitUploadsRunnable implements Runnable {
    final BatchUploadRunnable batch;
    final int count;
    final Semaphore semaphore;
    final List errors;

    AwaitUploadsRunnable(BatchUploadRunnable batch, int count, Semaphore semaphore, List errors) {
        this.batch = batch;
        this.count = count;
        this.semaphore = semaphore;
        this.errors = errors;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.count; i++) {
            try {
                this.semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.batch.handler.post(new UploadFinishRunnable(this));
    }
}
