/*
 * Handles the classroom list request for LiveClassRoomListActivity, using the activity's pageIndex
 * to tell a pull-to-refresh (page 1) from a load-more page. On success it replaces or extends the
 * shared classrooms list and redraws the adapter. On failure it closes the pending refresh or
 * load-more, then lets networkManager report the error.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassroomListResponse;
import com.zalbevia.util.StorageUtils;

class ClassroomListCallback implements ResponseListener {
    final LiveClassRoomListActivity activity;

    ClassroomListCallback(LiveClassRoomListActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(BaseResponse response) {
        handleListResponse((ClassroomListResponse)response);
    }

    public void onFailure(BaseException e, Throwable t) {
        if (this.activity.pageIndex == 1) {
            this.activity.refreshLayout.finishRefresh(false);
            // The no-network hint replaces the list only when nothing is shown yet; if older items
            // are on screen they stay visible.
            if (this.activity.classrooms.size() == 0)
                this.activity.showHintView(R.drawable.bg_nonenet, new NetworkRetryClickListener(this));
        } else {
            this.activity.refreshLayout.finishLoadMore(false);
        }
        this.activity.networkManager.handleError(e, t);
    }

    public void handleListResponse(ClassroomListResponse response) {
        if (this.activity.pageIndex == 1) {
            // Page 1 starts the list over, so stale items are dropped before the new ones are
            // added.
            this.activity.classrooms.clear();
            this.activity.refreshLayout.finishRefresh(true);
            if (StorageUtils.isListEmpty(response.classroomList))
                this.activity.showHintView(R.drawable.bg_nonelive, new EmptyRetryClickListener(this));
        } else {
            this.activity.refreshLayout.finishLoadMore(true);
        }
        // A full page means more may follow. With pageSize 10, a page of 10 items keeps load-more
        // on, while 7 items or a null list turn it off.
        if (response.classroomList != null && response.classroomList.size() >= this.activity.pageSize) {
            this.activity.refreshLayout.setEnableLoadMore(true);
        } else {
            this.activity.refreshLayout.setEnableLoadMore(false);
        }
        if (response.classroomList != null)
            this.activity.classrooms.addAll(response.classroomList);
        // Runs on both paths, so an empty first page still clears what the adapter showed.
        this.activity.adapter.notifyDataSetChanged();
    }
}
