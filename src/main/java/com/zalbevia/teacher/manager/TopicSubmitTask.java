/*
 * Runs on the handler's thread once the uploads are done. It reports failure if an earlier upload
 * set hasUploadError, or else sends the topic update, with TopicDetailCallback handling the reply.
 */
package com.zalbevia.teacher.manager;

class TopicSubmitTask implements Runnable {
    final TopicSubmitWaitTask waitTask;

    TopicSubmitTask(TopicSubmitWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        if (waitTask.manager.hasUploadError) {
            // No request on this branch; processing is cleared and the listener gets false with
            // the collected errors.
            waitTask.manager.processing = false;
            if (waitTask.callback != null)
                waitTask.callback.onComplete(false, waitTask.manager.errors);
        } else {
            // callback may be null here.
            if (waitTask.callback != null)
                waitTask.callback.onProgress(100.0f);
            waitTask.api.updateTopicDetail(waitTask.topic, waitTask.previousTopic, waitTask.ids,
                    waitTask.names, waitTask.paths, waitTask.params, new TopicDetailCallback(this));
        }
    }
}
