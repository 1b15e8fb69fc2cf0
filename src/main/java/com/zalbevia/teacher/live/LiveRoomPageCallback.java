/*
 * Handles a next-page request. On success the new rooms are appended and load-more ends; on
 * failure load-more is marked failed and the error is reported.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomListResponse;

class LiveRoomPageCallback implements ResponseListener {
    final RecordManagerActivity activity;

    LiveRoomPageCallback(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleLiveroomPage((LiveroomListResponse) response);
    }

    public void handleLiveroomPage(LiveroomListResponse response) {
        // Rows are appended without clearing. liveroomListResponse is not replaced, so
        // LoadMoreListener keeps comparing against the first page's totalCount.
        activity.adapter.addAll(response.liverooms);
        activity.adapter.notifyDataSetChanged();
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        activity.listView.loadMoreFailed();
        activity.networkManager.handleError(error, throwable);
    }
}
