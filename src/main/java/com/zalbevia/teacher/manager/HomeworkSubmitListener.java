/*
 * Ends the publish request for a homework: it clears the owner's processing flag and reports
 * success or failure, with the owner's collected errors, to the progress callback when one was
 * given.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class HomeworkSubmitListener implements ResponseListener<BaseResponse> {
    final HomeworkSubmitRunnable task;

    HomeworkSubmitListener(HomeworkSubmitRunnable task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        task.waiter.owner.processing = false;
        if (task.waiter.callback != null)
            task.waiter.callback.onComplete(true, task.waiter.owner.errors);
    }

    @Override
    public void onFailure(BaseException exception, Throwable error) {
        // The exception is added before the callback runs, so it is part of the list handed on.
        task.waiter.owner.errors.add(exception);
        task.waiter.owner.processing = false;
        if (task.waiter.callback != null)
            task.waiter.callback.onComplete(false, task.waiter.owner.errors);
    }
}
