/*
 * Completes a reconnect to a live room. On both success and failure it first hides the loading
 * indicator that ReconnectClickListener showed. On success it opens the record manager and then
 * the push result screen for the returned live room. On failure it passes the error to the network
 * manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.live.push.camera.PushResultActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class ReconnectCallback implements ResponseListener {
    final ReconnectClickListener owner;

    ReconnectCallback(ReconnectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        this.onReconnected((LiveroomDetailResponse) response);
    }

    public void onReconnected(LiveroomDetailResponse response) {
        // Loading is hidden before any screen starts.
        this.owner.owner.activity.hideLoading();
        RecordManagerActivity.start(this.owner.owner.activity);
        PushResultActivity.start(this.owner.owner.activity,
                response.liveroom);
    }

    @Override
    public void onFailure(BaseException exception, Throwable cause) {
        // On failure, loading is hidden before the error is handled, the reverse of the submit
        // callbacks.
        this.owner.owner.activity.hideLoading();
        this.owner.owner.activity.networkManager.handleError(exception, cause);
    }
}
