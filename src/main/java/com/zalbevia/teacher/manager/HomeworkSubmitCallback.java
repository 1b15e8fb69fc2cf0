/*
 * Finishes a homework publish started by HomeworkSubmitTask. Success or failure clears the owner's
 * processing flag and reports the outcome, with the shared error list, to the progress listener if
 * there is one.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class HomeworkSubmitCallback implements ResponseListener<BaseResponse> {

    final HomeworkSubmitTask task;

    HomeworkSubmitCallback(HomeworkSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The flag is cleared first, so the owner is already idle when onComplete runs.
        this.task.waitTask.manager.owner.processing = false;

        if (this.task.waitTask.callback != null) {
            this.task.waitTask.callback.onComplete(true, this.task.waitTask.manager.owner.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // The exception is added before the listener is told, so the list it receives includes
        // this failure.
        this.task.waitTask.manager.owner.errors.add(exception);
        this.task.waitTask.manager.owner.processing = false;

        if (this.task.waitTask.callback != null)
            this.task.waitTask.callback.onComplete(false, this.task.waitTask.manager.owner.errors);
    }
}
