/*
 * Handles the announcement-info request for GlobalNavigationActivity: success hides the loading
 * indicator and queues OpenAnnouncementDetailTask on the activity's handler, while failure hides
 * the indicator and passes the error to the network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AnnouncementInfoResponse;

class AnnouncementInfoCallback implements ResponseListener {

    final GlobalNavigationActivity activity;

    AnnouncementInfoCallback(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onAnnouncementInfo((AnnouncementInfoResponse) response);
    }

    public void onAnnouncementInfo(AnnouncementInfoResponse response) {
        activity.hideLoading();
        // Posting defers the screen launch to a later message on the handler instead of starting
        // it inside the callback.
        activity.handler.post(new OpenAnnouncementDetailTask(this, response));
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
