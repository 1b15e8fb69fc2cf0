/*
 * Processes the teacher profile loaded for TabActivity: it stores the profile in the teacher
 * manager, registers the push alias and offers to reconnect an unfinished live room. On failure
 * the error is only reported.
 */
package com.zalbevia.teacher.activity;

import cn.jpush.android.api.JPushInterface;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class TeacherInfoCallback implements ResponseListener<TeacherInfoResponse> {

    final TabActivity activity;

    TeacherInfoCallback(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TeacherInfoResponse response) {
        handleTeacherInfo(response);
    }

    @Override
    public void onFailure(BaseException failure, Throwable t) {
        activity.networkManager.handleError(failure, t);
    }

    public void handleTeacherInfo(final TeacherInfoResponse teacherInfoResponse) {
        // Stored without condition, before the null checks below.
        activity.teacherManager.setTeacherInfo(teacherInfoResponse);

        if (teacherInfoResponse != null && teacherInfoResponse.teacher != null) {
            // The teacher id is passed to JPush both as the sequence number and, as a string, as
            // the alias, so pushes can target this teacher.
            JPushInterface.setAlias(activity.mActivity, teacherInfoResponse.teacher.id, teacherInfoResponse.teacher.id + "");
        }

        if (teacherInfoResponse != null && teacherInfoResponse.reconnectLiveroom != null) {
            // The reconnect button loads the room through LiveRoomReconnectClickListener and the
            // close button goes to ReconnectClickListener; both get this response.
            activity.showNewConfirmCancelDialog(null, "您有尚未结束的直播，\n是否重连？", null, "重连",
                    "关闭",
                    new LiveRoomReconnectClickListener(this, teacherInfoResponse),
                    new ReconnectClickListener(this, teacherInfoResponse));
        }
    }

}
