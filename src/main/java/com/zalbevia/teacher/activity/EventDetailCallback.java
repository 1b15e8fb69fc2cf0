/*
 * Listener for the event-detail request from GlobalNavigationActivity: success hides the loading
 * indicator and posts OpenEventDetailTask to the activity's handler, which chooses the detail
 * screen by rule type; failure hides the indicator and passes the error to the network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.EventDetailResponse;

class EventDetailCallback implements ResponseListener {

    final GlobalNavigationActivity activity;

    EventDetailCallback(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onEventDetail((EventDetailResponse) response);
    }

    public void onEventDetail(EventDetailResponse response) {
        activity.hideLoading();
        activity.handler.post(new OpenEventDetailTask(this, response));
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
