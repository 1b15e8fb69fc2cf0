/*
 * Handles a live room detail reply: it hides the loading view and stops the push preview, then
 * opens the push result when the status is 3 and finishes the activity otherwise. A failure hides
 * the loading view, shows an error toast and finishes.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

/**
 * Internal class listening liveroom detail.
 */
class LiveroomStartCallback implements ResponseListener {
    final LivePusherActivity activity;

    LiveroomStartCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse res) {
        LiveroomDetailResponse response = (LiveroomDetailResponse)res;
        handleLiveroomDetail(response);
    }

    public void handleLiveroomDetail(LiveroomDetailResponse response) {
        activity.hideLoading();

        activity.stopPushPreview();

        // A new ClassroomEvent is posted on every successful response, before the status is
        // checked.
        EventBusManager.getInstance().post(new EventMessages.ClassroomEvent());

        // Unlike LiveroomDetailCallback, activity.room is replaced only when the status is 3, so
        // any other status leaves the previous room in place while the activity finishes.
        if (response.liveroom.status == 3) {
            activity.room = response.liveroom;
            activity.openPushResult();
        }
        else {
            activity.finish();
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(e, throwable);
        activity.finish();
    }
}
