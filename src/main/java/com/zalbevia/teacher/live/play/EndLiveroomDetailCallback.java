/*
 * Handles the server's reply to closing an unfinished live room; it reaches the LiveActivity
 * through ReconnectCancelListener and its TeacherInfoCallback. On success it hides the loading
 * overlay that the cancel click showed, then starts the record manager followed by the push result
 * screen for the returned room. On failure it hides the overlay and passes the error to the
 * network manager.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.live.push.camera.PushResultActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class EndLiveroomDetailCallback implements ResponseListener {
    final ReconnectCancelListener parent;

    EndLiveroomDetailCallback(ReconnectCancelListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleEndDetail((LiveroomDetailResponse) response);
    }

    public void handleEndDetail(LiveroomDetailResponse response) {
        parent.parent.activity.hideLoading();
        RecordManagerActivity.start(parent.parent.activity.mActivity);
        PushResultActivity.start(parent.parent.activity.mActivity, response.liveroom);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        parent.parent.activity.hideLoading();
        parent.parent.activity.networkManager.handleError(e, t);
    }
}
