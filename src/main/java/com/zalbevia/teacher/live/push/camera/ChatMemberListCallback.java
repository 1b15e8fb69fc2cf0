/*
 * Receives the chat group member list, passes the members to the activity's member adapter, then
 * shows the total count on memberCountView.
 */
package com.zalbevia.teacher.live.push.camera;

import com.zalbevia.teacher.live.chat.LiveChatManager;
import com.zalbevia.teacher.live.chat.MemberInfo;

import java.util.List;

/**
 * Internal class listening chat group member list.
 */
class ChatMemberListCallback implements LiveChatManager.MemberListListener {
    final LivePusherActivity activity;

    ChatMemberListCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String errorInfo) {
    }

    @Override
    public void onMembersLoaded(List<MemberInfo> members, int totalCount) {
        activity.memberAdapter.setMembers(members, null);

        // Below 10000 the count is shown whole; from 10000 on it is divided by 10000 and shown to
        // one decimal with a W suffix, e.g. 12345 becomes "1.2W".
        if (totalCount < 10000) {
            activity.memberCountView.setText("" + totalCount);
        } else {
            activity.memberCountView.setText(String.format("%.1f", (double)totalCount / 10000) + "W");
        }
    }
}
