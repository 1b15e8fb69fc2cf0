/*
 * Runs once the publisher's uploads are done. If an earlier upload set hasUploadError, it ends
 * with failure. Otherwise it sends the custom read homework publish with the publisher's fields,
 * and PublishHomeworkCallback receives the reply.
 */
package com.zalbevia.teacher.manager;

class PublishHomeworkTask implements Runnable {
    final HomeworkSaveWaiter publisher;

    PublishHomeworkTask(HomeworkSaveWaiter publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        if (publisher.owner.hasUploadError) {  //前面媒体上传失败
            // No request is made here; processing is cleared and the listener receives false.
            publisher.owner.processing = false;
            if (publisher.callback != null) {
                publisher.callback.onComplete(false, publisher.owner.errors);
            }
        } else {
            // Full progress is reported before the request is sent. On this path callback is used
            // only when it is set.
            if (publisher.callback != null) {
                publisher.callback.onProgress(1.0f);
            }
            // type and bookId come from publisher.homework, so homework must be non-null on this
            // path.
            publisher.uploader.publishCustomReadHw(publisher.homework.type, publisher.mode, publisher.homework.bookId,
                    publisher.topics, publisher.title, publisher.hwDesc,publisher.audioNames,
                    publisher.mediaFileDataMap, publisher.fullScore, publisher.config, publisher.deadline, publisher.classIds,
                    new PublishHomeworkCallback(this));
        }
    }
}
