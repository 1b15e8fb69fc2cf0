/*
 * Handles the Reconnect choice of the prompt raised by TeacherInfoCallback: it clears the flag
 * that blocked further prompts and fetches the unfinished room's details for
 * ReconnectDetailCallback.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

import com.zalbevia.teacher.response.TeacherInfoResponse;

class ReconnectConfirmListener implements View.OnClickListener {
    final TeacherInfoCallback parent;
    final TeacherInfoResponse response;

    ReconnectConfirmListener(TeacherInfoCallback parent, TeacherInfoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // re-connect
        parent.activity.loading = false;
        parent.activity.networkManager.loadLiveroomDetail(response.reconnectLiveroom.id,
                new ReconnectDetailCallback(this));
    }
}
