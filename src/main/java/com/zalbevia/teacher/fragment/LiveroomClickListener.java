package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.adapter.LiveAdapter;
import com.zalbevia.teacher.response.vo.Liveroom;

/**
 * A tapped live room is watched.
 */
class LiveroomClickListener implements LiveAdapter.OnLiveroomClickListener {

    final LiveFragment fragment;

    LiveroomClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLiveroomClick(Liveroom liveroom) {
        fragment.tabActivity.gotoWatchLive(liveroom.id);
    }
}
