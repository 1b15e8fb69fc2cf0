/*
 * Handles one further page of live rooms for LiveActivity's list: the rooms are appended to the
 * adapter and the list is told the load finished.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomListResponse;

class LiveroomLoadMoreCallback implements ResponseListener {
    final LiveActivity activity;

    LiveroomLoadMoreCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleLiveroomList((LiveroomListResponse) response);
    }

    public void handleLiveroomList(LiveroomListResponse response) {
        activity.adapter.addLiveRooms(response.liverooms);
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
        // After the error is reported, the list is marked as failed so its pending load-more state
        // ends.
        activity.listView.loadMoreFailed();
    }
}
