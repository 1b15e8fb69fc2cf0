/*
 * Handles the first-page live room request for RecordManagerActivity. A non-empty result replaces
 * the adapter contents and is kept as liveroomListResponse for paging. An empty result shows the
 * no-live hint instead. Both paths end the list's refresh state.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveroomListResponse;

class LiveRoomListCallback implements ResponseListener {
    final RecordManagerActivity activity;

    LiveRoomListCallback(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleLiveroomList((LiveroomListResponse) response);
    }

    public void handleLiveroomList(LiveroomListResponse response) {
        activity.hideLoading();
        // A null response, a null list and zero rooms all count as empty. In that case the earlier
        // liveroomListResponse and adapter rows stay as they were.
        if (response != null && response.liverooms != null && response.liverooms.size() != 0) {
            activity.liveroomListResponse = response;
            activity.adapter.clear();
            activity.adapter.addAll(response.liverooms);
            activity.listView.refreshComplete();
        } else {
            activity.showHintView(R.drawable.bg_nonelive, null);
            activity.listView.refreshComplete();
        }
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        activity.hideLoading();
        activity.listView.refreshFailed();
        activity.networkManager.handleError(error, throwable);
        // The hint appears only when no page has loaded yet, so a failed refresh leaves rooms that
        // loaded earlier on screen.
        if (activity.liveroomListResponse == null) {
            activity.hintView.setVisibility(View.VISIBLE);
        }
    }
}
