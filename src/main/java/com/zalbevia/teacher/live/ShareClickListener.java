/*
 * Share-to-friends button handler. It fetches share info for one room and hands it to
 * ShareWxFriendsCallback, which passes it to the activity's shareToWxFriends. toFriends only
 * chooses the request: live share info when true, record share info when false.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.response.vo.Liveroom;

class ShareClickListener implements View.OnClickListener {

    final LiveBaseActivity activity;
    final boolean toFriends;
    final Liveroom liveroom;

    ShareClickListener(LiveBaseActivity activity, boolean toFriends, Liveroom liveroom) {
        this.activity = activity;
        this.toFriends = toFriends;
        this.liveroom = liveroom;
    }

    @Override
    public void onClick(View view) {

        if (toFriends) {
            activity.networkManager.loadLiveroomShareInfo(liveroom.id, new ShareWxFriendsCallback(this));
        } else {
            activity.networkManager.loadLiveroomRecordShareInfo(liveroom.id, new ShareWxFriendsCallback(this));
        }

    }
}
