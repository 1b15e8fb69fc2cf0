/*
 * Receives the chat login credentials from the server and hands them to the player activity to
 * sign in to the chat service; failures go to the shared network error handler.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.IMLoginInfoResponse;

class ImLoginInfoCallback implements ResponseListener {
    final LivePlayerActivity activity;

    ImLoginInfoCallback(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response is cast without a check, so this listener must only be given to the
        // login-info request.
        handleImLoginInfo((IMLoginInfoResponse) response);
    }

    public void handleImLoginInfo(IMLoginInfoResponse response) {
        activity.loginIm(response);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
    }
}
