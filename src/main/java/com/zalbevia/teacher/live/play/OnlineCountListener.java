/*
 * Updates the player's member list and online-count label when the chat manager returns the room's
 * members.
 */
package com.zalbevia.teacher.live.play;

import java.util.List;

import com.zalbevia.teacher.live.chat.LiveChatManager;
import com.zalbevia.teacher.live.chat.MemberInfo;

class OnlineCountListener implements LiveChatManager.MemberListListener {
    final LivePlayerActivity activity;

    OnlineCountListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersLoaded(List<MemberInfo> members, int numInTotal) {
        activity.memberAdapter.setMembers(members, null);
        // Counts under 10000 show as plain numbers; larger ones show in units of ten thousand with
        // one decimal and a W suffix, e.g. 12345 shows 1.2W.
        if (numInTotal < 10000) {
            activity.memberCountView.setText(numInTotal + "");
        } else {
            activity.memberCountView.setText(String.format("%.1f", numInTotal / 10000.0) + "W");
        }
    }

    /**
     * Errors leave the previous list and count in place.
     */
    @Override
    public void onError(int i, String s) {
    }
}
