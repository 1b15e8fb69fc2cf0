/*
 * Ends an exam rejection request: it clears the owner's processing flag and reports success or
 * failure, with the owner's collected errors, to the progress callback when one was given.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class ExamUploadListener implements ResponseListener<BaseResponse> {
    final ExamUploadRunnable task;

    ExamUploadListener(ExamUploadRunnable task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        task.waiter.owner.processing = false;
        if(task.waiter.callback != null)
            task.waiter.callback.onComplete(true, task.waiter.owner.errors);
    }

    @Override
    public void onFailure(BaseException exception, Throwable error) {
        // The exception is added before the callback runs, so it is part of the list handed on.
        task.waiter.owner.errors.add(exception);
        task.waiter.owner.processing = false;
        if(task.waiter.callback != null)
            task.waiter.callback.onComplete(false, task.waiter.owner.errors);
    }
}
