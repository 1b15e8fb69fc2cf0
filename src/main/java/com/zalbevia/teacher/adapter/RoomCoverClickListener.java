/*
 * Passes the Liveroom stored in a tapped cover's tag to the adapter's OnRoomClickListener, and
 * ignores the tap when none is set.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.response.vo.Liveroom;

class RoomCoverClickListener implements View.OnClickListener {
    final LiveRoomListAdapter adapter;
    RoomCoverClickListener(LiveRoomListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRoomClick((Liveroom) v.getTag());
        }
    }
}
