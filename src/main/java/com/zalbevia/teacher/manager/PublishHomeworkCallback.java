/*
 * Finishes a publish started by PublishHomeworkTask. Either outcome clears the owner's processing
 * flag and passes the result and the shared error list to the publisher's listener when one is
 * set.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class PublishHomeworkCallback implements ResponseListener<BaseResponse> {

    final PublishHomeworkTask publishTask;

    PublishHomeworkCallback(PublishHomeworkTask publishTask) {
        this.publishTask = publishTask;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The flag is cleared before the listener is called, so the listener sees the owner idle.
        publishTask.publisher.owner.processing = false;

        if (publishTask.publisher.callback != null) {
            publishTask.publisher.callback.onComplete(true, publishTask.publisher.owner.errors);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable t) {
        // Stored before the listener is told, so the list it receives ends with this failure.
        publishTask.publisher.owner.errors.add(exception);
        publishTask.publisher.owner.processing = false;

        if (publishTask.publisher.callback != null) {
            publishTask.publisher.callback.onComplete(false, publishTask.publisher.owner.errors);
        }
    }
}
