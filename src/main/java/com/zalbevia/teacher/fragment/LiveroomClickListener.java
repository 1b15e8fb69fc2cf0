/*
 * Room click handler for the live room list adapter; it passes only the tapped room's id to the
 * tab activity's gotoWatchLive.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.adapter.LiveRoomListAdapter;
import com.zalbevia.teacher.response.vo.Liveroom;

/**
 * A tapped live room is watched.
 */
class LiveroomClickListener implements LiveRoomListAdapter.OnRoomClickListener {

    final LiveFragment fragment;

    LiveroomClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomClick(Liveroom liveroom) {
        fragment.tabActivity.gotoWatchLive(liveroom.id);
    }
}
