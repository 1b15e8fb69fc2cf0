/*
 * Runs on the handler's thread after the uploads finish. It reports failure if an earlier upload
 * set hasUploadError, or else sends the batch topic creation with ListSubmitCallback handling the
 * reply.
 */
package com.zalbevia.teacher.manager;

class ListSubmitTask implements Runnable {
    final ListSubmitWaitTask waitTask;

    ListSubmitTask(ListSubmitWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        if (waitTask.manager.hasUploadError) {
            // No request is made on this branch; the listener gets false along with the errors
            // gathered so far.
            waitTask.manager.processing = false;
            if (waitTask.callback != null)
                waitTask.callback.onComplete(false, waitTask.manager.errors);
        } else {
            // callback may be null here.
            if (waitTask.callback != null)
                waitTask.callback.onProgress(100.0f);
            waitTask.api.createTopicsBatch(waitTask.ids, waitTask.params, new ListSubmitCallback(this));
        }
    }
}
