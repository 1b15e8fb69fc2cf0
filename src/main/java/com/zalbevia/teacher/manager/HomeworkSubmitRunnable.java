/*
 * Runs on the handler's thread after the uploads for a homework have been waited for: it ends the
 * run as failed when any upload set the owner's error flag, and otherwise sends the publish
 * request built from the waiter's fields, answered by HomeworkSubmitListener.
 */
package com.zalbevia.teacher.manager;

import java.util.Collections;

class HomeworkSubmitRunnable implements Runnable {
    final HomeworkSubmitWaiter waiter;

    HomeworkSubmitRunnable(HomeworkSubmitWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if (waiter.owner.hasUploadError) {
            waiter.owner.processing = false;
            if (waiter.callback != null)
                waiter.callback.onComplete(false, waiter.owner.errors);
        } else {
            // The waiter's list is sorted in place, so its elements must be mutually comparable;
            // with 30, 10 and 20 the request gets 10, 20 and 30.
            Collections.sort(waiter.scores);
            // Full progress is reported before the request, since every upload has ended by now.
            if (waiter.callback != null)
                waiter.callback.onProgress(1f);
            //发布作业
            waiter.uploader.publishHw(waiter.homework.type, waiter.mode, waiter.homework.bookId,
                    waiter.topicIds, waiter.questionIds, waiter.title, waiter.hwDesc, waiter.scores,
                    waiter.fullScore, waiter.config.nativePlayCount, waiter.config.play, waiter.config.translate,
                    waiter.config.showOther, waiter.homework.gradeId, waiter.classIds,
                    waiter.config.publishTime,
                    waiter.deadline,
                    waiter.config.repeatPublish,
                    new HomeworkSubmitListener(this));
        }
    }
}
