/*
 * Completes classroom entry after the IM login started by VideoResolutionCallback. On success it
 * marks the class started, starts the heartbeat, stores the resolution map fetched earlier, hides
 * loading, and applies user states and role media. On failure it shows the error text and closes
 * the activity.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;
import com.zalbevia.teacher.response.VideoResolutionMapResponse;

class ImLoginCallback implements TicSdkManager.Callback {

    final VideoResolutionCallback parent;
    final VideoResolutionMapResponse response;

    ImLoginCallback(VideoResolutionCallback parent, VideoResolutionMapResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onSuccess(Object data) {
        parent.activity.classStarted = true;
        // 开始计时心跳
        parent.activity.startHeartbeat();
        parent.activity.resolutionMap = response;
        parent.activity.hideLoading();
        parent.activity.refreshUserStates();
        parent.activity.applyRoleMedia();

    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        parent.activity.showText("IM登录失败：" + errMsg);
        parent.activity.finish();
    }
}
