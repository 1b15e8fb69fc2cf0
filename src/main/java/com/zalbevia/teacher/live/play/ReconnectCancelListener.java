/*
 * Handles the Close choice of the reconnect prompt. It clears the loading flag that
 * TeacherInfoCallback set, which lets a later prompt appear. It then shows a transparent loading
 * overlay and asks the server to close the unfinished room; EndLiveroomDetailCallback handles the
 * reply.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

import com.zalbevia.teacher.activity.LoadingStyle;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class ReconnectCancelListener implements View.OnClickListener {
    final TeacherInfoCallback parent;
    final TeacherInfoResponse response;

    ReconnectCancelListener(TeacherInfoCallback parent, TeacherInfoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loading = false;
        parent.activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        parent.activity.networkManager.closeLiveroom(response.reconnectLiveroom.id,
                new EndLiveroomDetailCallback(this));
    }
}
