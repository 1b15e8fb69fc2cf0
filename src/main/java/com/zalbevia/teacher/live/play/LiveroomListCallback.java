/*
 * Applies the live-room list response to LiveActivity. An empty or missing list shows the no-data
 * hint; otherwise the response is stored and replaces the adapter's rooms. A failure passes the
 * error on and shows the network hint only if no list has ever loaded. Each path ends the pull
 * list's refresh state.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomListResponse;

class LiveroomListCallback implements ResponseListener {
    final LiveActivity liveActivity;

    LiveroomListCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleLiveroomList((LiveroomListResponse) baseResponse);
    }

    public void handleLiveroomList(LiveroomListResponse liveroomListResponse) {
        // An empty result leaves the previous `listResponse` and adapter contents in place.
        if (liveroomListResponse.liverooms == null || liveroomListResponse.liverooms.size() == 0) {
            liveActivity.dataHintView.setVisibility(View.VISIBLE);
        } else {
            liveActivity.listResponse = liveroomListResponse;
            liveActivity.adapter.clear();
            liveActivity.adapter.addLiveRooms(liveroomListResponse.liverooms);
        }
        liveActivity.listView.refreshComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        liveActivity.networkManager.handleError(e, throwable);
        liveActivity.listView.refreshFailed();
        // A null `listResponse` means no request has succeeded yet, so there is nothing on screen
        // to keep.
        if (liveActivity.listResponse == null) {
            liveActivity.netHintView.setVisibility(View.VISIBLE);
        }
    }
}
