/*
 * Handles the share-info response for the competition screen, with the target fixed at
 * construction by shareToFriends: true for WeChat friends, false for the timeline. Both outcomes
 * hide the loading overlay first.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ShareInfoResponse;

class ShareInfoCallback implements ResponseListener {
    final EventCompetitionDetailActivity activity;
    final boolean shareToFriends;

    ShareInfoCallback(EventCompetitionDetailActivity activity, boolean shareToFriends) {
        this.activity = activity;
        this.shareToFriends = shareToFriends;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast is unchecked, so this listener fits only a request that returns
        // ShareInfoResponse.
        handleShareInfo((ShareInfoResponse) response);
    }

    public void handleShareInfo(ShareInfoResponse response) {
        activity.hideLoading();
        if (shareToFriends) {
            activity.shareToWxFriends(response);
        } else {
            activity.shareToWxTimeline(response);
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable e1) {
        // A failure only toasts the error; nothing is shared.
        activity.hideLoading();
        activity.networkManager.showErrorToast(e, e1);
    }
}
