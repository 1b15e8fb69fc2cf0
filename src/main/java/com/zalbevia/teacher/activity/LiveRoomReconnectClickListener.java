/*
 * Confirm action of the reconnect dialog built by TeacherInfoCallback: it requests details of the
 * unfinished live room and passes the result to LiveroomEnterCallback.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.TeacherInfoResponse;

class LiveRoomReconnectClickListener implements View.OnClickListener {

    final TeacherInfoCallback callback;
    /**
     * Teacher info captured when the dialog was built; its reconnectLiveroom supplies the room id.
     */
    final TeacherInfoResponse response;

    LiveRoomReconnectClickListener(TeacherInfoCallback callback, TeacherInfoResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        callback.activity.networkManager.loadLiveroomDetail(response.reconnectLiveroom.id, new LiveroomEnterCallback(this));
    }

}
