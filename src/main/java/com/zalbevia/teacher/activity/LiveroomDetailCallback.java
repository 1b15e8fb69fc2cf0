/*
 * Handles a live room detail response by clearing loading and then either refusing the room or
 * opening the live player for it. Request failures clear loading and go to the shared error
 * handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.play.LivePlayerActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class LiveroomDetailCallback implements ResponseListener {

    final BaseActivity activity;

    LiveroomDetailCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleLiveroomDetail((LiveroomDetailResponse) baseResponse);
    }

    public void handleLiveroomDetail(LiveroomDetailResponse liveroomDetailResponse) {
        activity.hideLoading();
        // A room is refused only if its status is 1 and its teacher id equals the logged-in
        // teacher's id. For example, status 1 with room teacher 7 and logged-in teacher 7 shows
        // the cannot-watch text. Status 2, teacher 8, or no stored teacher info all start
        // playback.
        if (liveroomDetailResponse.liveroom.status == 1
                && TeacherManager.getInstance(activity.mActivity).getTeacherInfo() != null
                && liveroomDetailResponse.liveroom.teacher.id == TeacherManager.getInstance(activity.mActivity).getTeacherInfo().teacher.id) {
            activity.showText("无法观看该直播");
        } else {
            LivePlayerActivity.start(activity.mActivity, liveroomDetailResponse.liveroom);
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
