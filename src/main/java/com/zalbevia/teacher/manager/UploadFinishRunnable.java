/*
 * Reports batch completion on the handler, with success true only if no item set failedFlags[0],
 * and passes on the synchronized error list.
 */
package com.zalbevia.teacher.manager;

class UploadFinishRunnable implements Runnable {
    final AwaitUploadsRunnable waiter;

    UploadFinishRunnable(AwaitUploadsRunnable waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if (this.waiter.batch.progressCallback != null) {
            this.waiter.batch.progressCallback.onComplete(this.waiter.batch.failedFlags[0] ? false : true, this.waiter.errors);
        }
    }
}
