/*
 * Ends the create-class request for LiveClassCreateActivity. On either outcome it first hides the
 * loading view, then it either finishes the screen or reports the error through networkManager.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class CreateClassCallback implements ResponseListener<BaseResponse> {
    final LiveClassCreateActivity activity;

    CreateClassCallback(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(BaseResponse response) {
        // Closes the create screen once the class exists, after posting a ProgressEvent on the
        // event bus.
        this.activity.hideLoading();
        EventBusManager.getInstance().post(new EventMessages.ProgressEvent());
        this.activity.finish();
    }

    /**
     * The activity is not finished on failure, so the user can submit again after the error is
     * shown.
     */
    public void onFailure(BaseException e, Throwable t) {
        this.activity.hideLoading();
        this.activity.networkManager.handleError(e, t);
    }
}
