/*
 * Finishes the delete-record request that StartRecordClickListener starts. Both outcomes remove
 * the 6tt-recordLiveroomId header from the shared network client and hide the loading overlay.
 * Success also posts a NetworkEvent on the event bus and closes the activity. Failure only reports
 * the error and leaves the screen open.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class StopRecordCallback implements ResponseListener<BaseResponse> {
    final StartRecordClickListener listener;
    StopRecordCallback(StartRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        //清除录播缓存
        listener.activity.networkManager.getClient().removeHeader("6tt-recordLiveroomId");
        listener.activity.hideLoading();
        EventBusManager.getInstance().post(new EventMessages.NetworkEvent());
        listener.activity.finish();
    }

    @Override
    public void onFailure(BaseException be, Throwable t) {
        listener.activity.networkManager.getClient().removeHeader("6tt-recordLiveroomId");
        listener.activity.hideLoading();
        listener.activity.networkManager.handleError(be,t);
    }
}
