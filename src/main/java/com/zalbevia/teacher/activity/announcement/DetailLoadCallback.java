/*
 * Handles the detail request from loadDetail. Success hides the loading view, replaces the
 * activity's announcement with the server copy and redraws through refreshViews. Failure hides the
 * loading view, reports the error and shows a hint whose tap calls loadDetail again.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.AnnouncementInfoResponse;

final class DetailLoadCallback implements ResponseListener {
    final AnnouncementDetailActivity activity;

    DetailLoadCallback(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on this request delivering an AnnouncementInfoResponse.
        handleResponse((AnnouncementInfoResponse) response);
    }

    public void handleResponse(AnnouncementInfoResponse response) {
        activity.hideLoadingView(activity.loadingView);
        activity.announcement = response.organizationAnnouncement;
        activity.refreshViews();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoadingView(activity.loadingView);
        activity.networkManager.handleError(e, throwable);
        activity.showHintView(R.drawable.bg_nonenet, new RetryDetailListener(this));
    }
}
