/*
 * Handles the reply to the custom homework publish sent by MediaPublishTask. It clears the
 * manager's processing flag and tells the listener, if any, whether the request succeeded, passing
 * the error list shared across the operation.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class MediaPublishCallback implements ResponseListener<BaseResponse> {

    final MediaPublishTask mediaTask;

    MediaPublishCallback(MediaPublishTask mediaTask) {
        this.mediaTask = mediaTask;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Cleared before onComplete, so the listener already sees the manager idle.
        mediaTask.waitTask.manager.processing = false;

        if (mediaTask.waitTask.callback != null) {
            mediaTask.waitTask.callback.onComplete(true, mediaTask.waitTask.manager.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Added before the report, so the listener's list ends with this failure.
        mediaTask.waitTask.manager.errors.add(exception);
        mediaTask.waitTask.manager.processing = false;

        if (mediaTask.waitTask.callback != null)
            mediaTask.waitTask.callback.onComplete(false, mediaTask.waitTask.manager.errors);
    }
}
