/*
 * Share-to-timeline button handler. When toFriends is true it requests live share info with
 * ShareWxTimelineCallback; when false it requests record share info with
 * ShareWxTimelineAltCallback. Both callbacks end in the activity's shareToWxTimeline, so the flag
 * changes only the data requested.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.response.vo.Liveroom;

class TimelineShareClickListener implements View.OnClickListener {

    final LiveBaseActivity activity;
    final boolean toFriends;
    final Liveroom liveroom;

    TimelineShareClickListener(LiveBaseActivity activity, boolean toFriends, Liveroom liveroom) {
        this.activity = activity;
        this.toFriends = toFriends;
        this.liveroom = liveroom;
    }

    @Override
    public void onClick(View view) {

        if (toFriends) {
            activity.networkManager.loadLiveroomShareInfo(liveroom.id, new ShareWxTimelineCallback(this));
        } else {
            activity.networkManager.loadLiveroomRecordShareInfo(liveroom.id, new ShareWxTimelineAltCallback(this));
        }

    }
}
