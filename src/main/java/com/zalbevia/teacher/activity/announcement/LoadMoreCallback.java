/*
 * Handles a load-more page. Success appends the page's announcements to the adapter and ends the
 * load-more state. Failure reports the error and marks the load as failed.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AnnouncementListResponse;

final class LoadMoreCallback implements ResponseListener {
    final AnnouncementListActivity activity;

    LoadMoreCallback(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on the list request delivering an AnnouncementListResponse.
        handleResponse((AnnouncementListResponse) response);
    }

    public void handleResponse(AnnouncementListResponse response) {
        activity.adapter.addAll(response.organizationAnnouncements);
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.handleError(e, throwable);
        activity.listView.loadMoreFailed();
    }
}
