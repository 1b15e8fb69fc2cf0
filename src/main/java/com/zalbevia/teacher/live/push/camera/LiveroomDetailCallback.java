/*
 * Handles the live room detail reply by hiding the loading view and stopping the push preview,
 * then either opening the push result or finishing the activity. A failure also hides the loading
 * view, shows an error toast and finishes.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

/**
 * Internal class listening liveroom detail.
 */
class LiveroomDetailCallback implements ResponseListener {
    final LivePusherActivity activity;

    LiveroomDetailCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse res) {
        LiveroomDetailResponse response = (LiveroomDetailResponse)res;
        handleLiveroom(response);
    }

    public void handleLiveroom(LiveroomDetailResponse response) {
        activity.hideLoading();
        activity.stopPushPreview();

        // The room is stored before the status check, so it stays on the activity even when the
        // activity finishes; only status 3 leads to openPushResult.
        activity.room = response.liveroom;
        if (activity.room.status != 3)
        {
            activity.finish();
            return;
        }
        activity.openPushResult();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(e, throwable);
        activity.finish();
    }
}
