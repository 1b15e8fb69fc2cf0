/*
 * Handles the video resolution map response by starting the IM login for the class, user and
 * group. The map is handed to ImLoginCallback, which stores it once login succeeds. On failure,
 * the error is reported and the activity closes.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live_class.ticsdk.core.LoginRequestBuilder;
import com.zalbevia.teacher.response.VideoResolutionMapResponse;

class VideoResolutionCallback implements ResponseListener {

    final TICClassMainLandScopeActivity activity;

    VideoResolutionCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onResolutionMapLoaded((VideoResolutionMapResponse) response);
    }

    public void onResolutionMapLoaded(final VideoResolutionMapResponse response) {
        // The map is not stored here; it reaches the activity only if the IM login succeeds.
        activity.imManager.login(new LoginRequestBuilder().forClassroom(activity.classId), activity.userId, activity.groupId, new ImLoginCallback(this, response));
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        activity.networkManager.handleError(exception, e);
        activity.finish();
    }
}
