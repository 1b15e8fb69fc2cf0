/*
 * Checks the teacher info loaded for LiveActivity for an unfinished live room and, if one exists,
 * asks whether to reconnect or close it. The two dialog buttons hand this callback and the
 * response to ReconnectConfirmListener or ReconnectCancelListener.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class TeacherInfoCallback implements ResponseListener {
    final LiveActivity activity;

    TeacherInfoCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTeacherInfo((TeacherInfoResponse) response);
    }

    public void handleTeacherInfo(final TeacherInfoResponse response) {
        // The loading flag is set before the dialog appears, so a repeated info reply cannot stack
        // a second prompt; either button resets it.
        if (response.reconnectLiveroom != null && !activity.loading) {
            activity.loading = true;
            activity.showNewConfirmCancelDialog(null, "您有尚未结束的直播，\n是否重连？", null, "重连", "关闭",
                    new ReconnectConfirmListener(this, response), new ReconnectCancelListener(this, response));
        }
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
    }
}
