/*
 * Edit-button handler for a record row. It shows a transparent loading overlay, then requests the
 * room's detail by id. LiveDetailCallback hides the overlay and then opens the settings screen or
 * shows an error toast.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.response.vo.Liveroom;

class LiveSettingClickListener implements View.OnClickListener {

    final LiveroomAdapter adapter;
    final Liveroom liveroom;

    LiveSettingClickListener(LiveroomAdapter adapter, Liveroom liveroom) {
        this.adapter = adapter;
        this.liveroom = liveroom;
    }

    @Override
    public void onClick(View view) {

        adapter.activity.showLoading(null, RecordManagerActivity.STYLE_TRANSPARENT.intValue());
        adapter.activity.getNetworkManager().loadLiveroomDetail(liveroom.id, new LiveDetailCallback(this));

    }
}
