/*
 * Finishes the create flow. On success it opens the pusher screen with the created liveroom and
 * closes the settings screen; on failure it hides loading and hands the error to the network
 * manager, leaving the form open.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class PushStartCallback implements ResponseListener {
    final LiveSettingActivity activity;
    PushStartCallback(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleDetail((LiveroomDetailResponse) response);
    }

    public void handleDetail(LiveroomDetailResponse response) {
        activity.hideLoading();
        LivePusherActivity.start(activity,response.liveroom);
        // Finishing after the start removes the settings screen from the back stack.
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e,throwable);
    }
}
