/*
 * Calls reloadRoom whether the request succeeds or fails, so the room reloads either way; the
 * response and the error details are not used.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class ReloadAfterNetworkCallback implements ResponseListener<BaseResponse> {

    final TICClassMainLandScopeActivity activity;

    ReloadAfterNetworkCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.reloadRoom();
    }

    @Override
    public void onFailure(BaseException exception, Throwable thrown) {
        activity.reloadRoom();
    }
}
