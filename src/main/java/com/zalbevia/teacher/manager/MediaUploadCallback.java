/*
 * Handles the reply to the rejectStudentHw request sent by RejectStudentHwTask. It clears the
 * owner's processing flag and reports the outcome, with the shared error list, to the listener
 * when one is set.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class MediaUploadCallback implements ResponseListener<BaseResponse> {

    final RejectStudentHwTask task;

    MediaUploadCallback(RejectStudentHwTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Cleared before the listener runs, so the owner is idle when onComplete fires.
        task.waitTask.manager.owner.processing = false;

        if (task.waitTask.callback != null) {
            task.waitTask.callback.onComplete(true, task.waitTask.manager.owner.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Appended first, so the reported list includes this failure.
        task.waitTask.manager.owner.errors.add(exception);
        task.waitTask.manager.owner.processing = false;

        if (task.waitTask.callback != null)
            task.waitTask.callback.onComplete(false, task.waitTask.manager.owner.errors);
    }
}
