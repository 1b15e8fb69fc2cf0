/*
 * Runs on a thread started by MediaUploadTask and blocks until one permit per started download has
 * been released, then posts UploadCompleteRunnable to the task's handler.
 */
package com.zalbevia.teacher.manager;

import java.util.concurrent.Semaphore;

class UploadCountWaiter implements Runnable {
    final MediaUploadTask task;
    final int count;
    final Semaphore semaphore;

    UploadCountWaiter(MediaUploadTask task, int count, Semaphore semaphore) {
        this.task = task;
        this.count = count;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        // An interrupted acquire is printed and still counted, so the loop ends after count tries.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        task.handler.post(new UploadCompleteRunnable(this));
    }
}
