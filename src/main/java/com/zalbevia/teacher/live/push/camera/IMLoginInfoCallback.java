/*
 * Handles the IM login info reply: a success is cast to IMLoginInfoResponse and handed to
 * activity.loginIm, and a failure is shown as an error toast through the activity's
 * networkManager. The cast assumes the request was made for that response type.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.IMLoginInfoResponse;

/**
 * Internal class listening im user sign.
 */
class IMLoginInfoCallback implements ResponseListener {
    final LivePusherActivity activity;

    IMLoginInfoCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse res) {
        handleLoginInfo((IMLoginInfoResponse) res);
    }

    public void handleLoginInfo(IMLoginInfoResponse loginInfo) {
        activity.loginIm(loginInfo);
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.showErrorToast(e, throwable);
    }
}
