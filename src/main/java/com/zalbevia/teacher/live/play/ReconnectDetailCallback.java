/*
 * Receives the unfinished room's details after the user chose to reconnect; it reaches the
 * LiveActivity through ReconnectConfirmListener and TeacherInfoCallback. On success it starts the
 * record manager and then the live pusher for the returned room. On failure it only reports the
 * error. Unlike the close path, no loading overlay is shown here, so none is hidden.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class ReconnectDetailCallback implements ResponseListener {
    final ReconnectConfirmListener parent;

    ReconnectDetailCallback(ReconnectConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleReconnectDetail((LiveroomDetailResponse) response);
    }

    public void handleReconnectDetail(LiveroomDetailResponse response) {
        RecordManagerActivity.start(parent.parent.activity.mActivity);
        LivePusherActivity.start(parent.parent.activity.mActivity, response.liveroom);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        parent.parent.activity.networkManager.handleError(e, t);
    }
}
