/*
 * Receives the reply to the micro lesson homework publish sent by MediaPublishWithExtrasTask. Both
 * outcomes clear the manager's processing flag and notify the listener, when one is set, with the
 * error list shared across the operation.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class MediaPublishWithExtrasCallback implements ResponseListener<BaseResponse> {

    final MediaPublishWithExtrasTask task;

    MediaPublishWithExtrasCallback(MediaPublishWithExtrasTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Cleared before onComplete, so the listener sees the manager as idle.
        task.waitTask.manager.processing = false;

        if (task.waitTask.callback != null) {
            task.waitTask.callback.onComplete(true, task.waitTask.manager.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Stored first, so the listener's list includes this failure.
        task.waitTask.manager.errors.add(exception);
        task.waitTask.manager.processing = false;

        if (task.waitTask.callback != null)
            task.waitTask.callback.onComplete(false, task.waitTask.manager.errors);
    }
}
