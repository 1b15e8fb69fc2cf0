/*
 * Handles the live-room detail response for a reconnect click. It reaches the activity through the
 * owner's callback chain. On success it opens the record manager and then the live pusher for the
 * returned live room. On failure it hands the error to the activity's network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.RecordManagerActivity;
import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class LiveroomEnterCallback implements ResponseListener {
    final LiveRoomReconnectClickListener owner;

    LiveroomEnterCallback(LiveRoomReconnectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes the request was a live-room detail load.
        this.onLiveroomLoaded((LiveroomDetailResponse) response);
    }

    public void onLiveroomLoaded(LiveroomDetailResponse response) {

        // The record manager starts before the pusher, which receives response.liveroom.
        RecordManagerActivity.start(this.owner.callback.activity);
        LivePusherActivity.start(this.owner.callback.activity,
                response.liveroom);
    }

    @Override
    public void onFailure(BaseException exception, Throwable cause) {
        this.owner.callback.activity.networkManager.handleError(exception, cause);
    }
}
