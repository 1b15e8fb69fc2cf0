/*
 * Completes ShareClickListener's request. The response is cast to ShareInfoResponse and passed to
 * the owning activity's shareToWxFriends, and a failure only shows the network manager's error
 * toast. It reaches the activity through parent, so each instance serves the click that created
 * it.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ShareInfoResponse;

/**
 * Handles the live or record share info result by sharing it to Wx friends.
 */
class ShareWxFriendsCallback implements ResponseListener {

    final ShareClickListener parent;

    ShareWxFriendsCallback(ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleShareInfo((ShareInfoResponse) response);
    }

    public void handleShareInfo(ShareInfoResponse response) {

        parent.activity.shareToWxFriends(response);

    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        parent.activity.networkManager.showErrorToast(error, t);
    }
}
