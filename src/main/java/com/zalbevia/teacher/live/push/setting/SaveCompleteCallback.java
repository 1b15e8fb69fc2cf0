/*
 * Completes an edit. On success it hides loading, posts a NetworkEvent on the event bus and closes
 * the screen; on failure it keeps the form open and passes the error to the network manager.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class SaveCompleteCallback implements ResponseListener<BaseResponse> {
    final LiveSettingActivity activity;
    SaveCompleteCallback(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        // The event carries no data; it only signals that the update succeeded.
        EventBusManager.getInstance().post(new EventMessages.NetworkEvent());
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e,throwable);
    }
}
