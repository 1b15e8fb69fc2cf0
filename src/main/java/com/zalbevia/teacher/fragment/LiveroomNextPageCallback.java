/*
 * Response listener for later pages of live rooms that keeps the rooms already listed and adds the
 * new ones. It then works out again, from the adapter's count, whether more can load.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomListResponse;

/**
 * Appends the next page of live rooms; paging stops once all are listed.
 */
class LiveroomNextPageCallback implements ResponseListener {

    final LiveFragment fragment;

    LiveroomNextPageCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LiveroomListResponse page = (LiveroomListResponse) response;
        fragment.pullListView.loadMoreComplete();
        // Each later page replaces the stored response, so that field holds the most recent page
        // and not all rooms.
        fragment.liveroomResponse = page;
        if (page.liverooms != null) {
            fragment.liveAdapter.addLiveRooms(page.liverooms);
        }
        fragment.pullListView.setMoreEnable(fragment.liveAdapter.getLiveRoomCount() < page.totalCount);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        // A failure only ends the load-more state, and the more flag keeps the value it had.
        fragment.pullListView.loadMoreComplete();
        fragment.networkManager.handleError(exception, throwable);
    }
}
