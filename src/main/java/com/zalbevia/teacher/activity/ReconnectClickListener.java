/*
 * Starts a reconnect on click. It shows a transparent loading indicator and requests the details
 * of the teacher's reconnect live room. ReconnectCallback then hides the indicator and opens the
 * next screens.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.TeacherInfoResponse;

class ReconnectClickListener implements View.OnClickListener {
    final TeacherInfoCallback owner;
    final TeacherInfoResponse teacherInfo;

    ReconnectClickListener(TeacherInfoCallback owner,
            TeacherInfoResponse teacherInfo) {
        this.owner = owner;
        this.teacherInfo = teacherInfo;
    }

    @Override
    public void onClick(View v) {
        // The null message with the transparent style shows the indicator without text.
        this.owner.activity.showLoading(null,
                BaseActivity.STYLE_TRANSPARENT.intValue());
        // teacherInfo.reconnectLiveroom must be non-null here, or reading its id throws.
        this.owner.activity.networkManager.loadLiveroomDetail(
                this.teacherInfo.reconnectLiveroom.id, new ReconnectCallback(
                        this));

    }
}
