/*
 * Handles the share info response by clearing loading and passing the response to the activity's
 * shareToWxTimeline. Failures clear loading and go to the network manager's error handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ShareInfoResponse;

class ShareTimelineCallback implements ResponseListener {

    final BaseActivity activity;

    ShareTimelineCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // The cast assumes a ShareInfoResponse; any other response type throws ClassCastException.
        handleShareInfo((ShareInfoResponse) baseResponse);
    }

    public void handleShareInfo(ShareInfoResponse shareInfoResponse) {
        activity.hideLoading();
        activity.shareToWxTimeline(shareInfoResponse);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
