/*
 * Response listener for the first page of live rooms. On success it ends the pull refresh, keeps
 * the page as the fragment's latest response, refills the adapter and sets whether more can load.
 * On failure it marks the refresh failed and passes the error to the network manager.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomListResponse;

/**
 * Shows the first page of live rooms in place of the listed ones.
 */
class LiveroomFirstPageCallback implements ResponseListener {

    final LiveFragment fragment;

    LiveroomFirstPageCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast requires the response to be a LiveroomListResponse.
        LiveroomListResponse page = (LiveroomListResponse) response;
        fragment.pullListView.refreshComplete();
        fragment.liveroomResponse = page;
        fragment.liveAdapter.clear();
        if (page.liverooms != null) {
            fragment.liveAdapter.addLiveRooms(page.liverooms);
        }
        // More stays enabled only while fewer rooms are listed than the server total: 20 of 45
        // enables it, while 45 of 45 or 0 of 0 disables it.
        fragment.pullListView.setMoreEnable(fragment.liveAdapter.getLiveRoomCount() < page.totalCount);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.pullListView.refreshFailed();
        fragment.networkManager.handleError(exception, throwable);
    }
}
