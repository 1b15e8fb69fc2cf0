/*
 * Ends a media run on the handler's thread: it resets the owner's question and topic indexes to 0,
 * clears processing so a later MediaUploadTask is no longer refused, and reports success only when
 * no download set the error flag.
 */
package com.zalbevia.teacher.manager;

class UploadCompleteRunnable implements Runnable {
    final UploadCountWaiter waiter;

    UploadCompleteRunnable(UploadCountWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.task.owner.questionIndex = 0;
        waiter.task.owner.topicIndex = 0;
        waiter.task.owner.processing = false;
        if (waiter.task.callback != null)
            waiter.task.callback.onComplete(!waiter.task.owner.hasUploadError, waiter.task.owner.errors);
    }
}
