/*
 * Runs on the handler's thread once the uploads are done. If an earlier upload set hasUploadError,
 * it ends the operation with failure. Otherwise it sorts the question ids and sends the publish
 * request, and HomeworkSubmitCallback receives the response.
 */
package com.zalbevia.teacher.manager;

import java.util.Collections;

class HomeworkSubmitTask implements java.lang.Runnable {
    final HomeworkSubmitWaitTask waitTask;

    HomeworkSubmitTask(HomeworkSubmitWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        // No request is sent on this branch; processing is cleared and the listener gets false
        // with the errors collected so far.
        if (this.waitTask.manager.owner.hasUploadError) {  //前面媒体上传失败
            this.waitTask.manager.owner.processing = false;
            if (this.waitTask.callback != null)
                this.waitTask.callback.onComplete(false, this.waitTask.manager.owner.errors);
        } else {
            // The sort is in place, so the wait task's ids list is left sorted; its elements must
            // be mutually comparable and the list non-null.
            Collections.sort(waitTask.ids);

            // Full progress is reported before the request is sent when a callback is set. config
            // must be non-null here.
            if (this.waitTask.callback != null)
                this.waitTask.callback.onProgress(1.0f);
            this.waitTask.api.publishQuestionBankHw(this.waitTask.homework.type, this.waitTask.type, this.waitTask.images,
                    this.waitTask.audios, this.waitTask.title, this.waitTask.content, this.waitTask.ids, this.waitTask.version,
                    this.waitTask.config.play, this.waitTask.config.translate, this.waitTask.config.showOther,
                    this.waitTask.tags, this.waitTask.config.publishTime, this.waitTask.deadline, this.waitTask.config.repeatPublish, new HomeworkSubmitCallback(this));
        }
    }
}
