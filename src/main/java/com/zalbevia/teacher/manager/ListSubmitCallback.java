/*
 * Handles the reply to the batch topic creation sent by ListSubmitTask. It clears the
 * HomeworkManager's processing flag and reports success or failure, with the shared error list, to
 * the listener when one is set.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class ListSubmitCallback implements ResponseListener<BaseResponse> {

    final ListSubmitTask task;
    ListSubmitCallback(ListSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Cleared before the listener runs, so the listener sees the manager idle.
        task.waitTask.manager.processing = false;

        if (task.waitTask.callback != null) {
            task.waitTask.callback.onComplete(true, task.waitTask.manager.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Recorded first, so the list the listener gets contains this failure.
        task.waitTask.manager.errors.add(exception);
        task.waitTask.manager.processing = false;

        if (task.waitTask.callback != null)
            task.waitTask.callback.onComplete(false, task.waitTask.manager.errors);
    }
}
