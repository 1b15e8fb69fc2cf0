/*
 * Handles the play info response for a classroom recording by clearing loading and opening the
 * recording player. The player gets the video's play URL and a fixed title. Failures clear loading
 * and go to the shared error handler.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.RecordVideoPlayActivity;
import com.zalbevia.teacher.response.ClassroomVideoPlayInfoResponse;

class RecordVideoCallback implements ResponseListener {
    final BaseActivity activity;

    RecordVideoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleRecordInfo((ClassroomVideoPlayInfoResponse) baseResponse);
    }

    public void handleRecordInfo(ClassroomVideoPlayInfoResponse classroomVideoPlayInfoResponse) {
        activity.hideLoading();
        // Loading is hidden before this line, so a response lacking video or playInfo throws
        // NullPointerException with no loading indicator left.
        RecordVideoPlayActivity.start(activity.mActivity, classroomVideoPlayInfoResponse.video.playInfo.url, "直播录像");
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e, throwable);
    }
}
