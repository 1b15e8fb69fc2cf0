/*
 * Forwards a room tap from the list adapter to `mActivity.gotoWatchLive`, passing only the room
 * id.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.teacher.adapter.LiveRoomListAdapter;
import com.zalbevia.teacher.response.vo.Liveroom;

class WatchLiveCallback implements LiveRoomListAdapter.OnRoomClickListener {
    final LiveActivity liveActivity;

    WatchLiveCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onRoomClick(Liveroom liveroom) {
        liveActivity.mActivity.gotoWatchLive(liveroom.id);
    }
}
