/*
 * First step of the member-list fetch: receives the group's members, keeps up to 50 of their ids
 * and records each id's join time. It then requests their profiles, and ProfileCallback finishes
 * the list. SDK errors go straight to the caller's listener.
 */
package com.zalbevia.teacher.live.chat;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MemberListCallback implements TIMValueCallBack {

    final LiveChatManager manager;
    final LiveChatManager.MemberListListener listener;

    MemberListCallback(LiveChatManager m, LiveChatManager.MemberListListener listener) {
        this.manager = m;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        fetchProfiles((List<TIMGroupMemberInfo>) object);
    }

    @Override
    public void onError(int i, String s) {
        listener.onError(i, s);
    }

    public void fetchProfiles(List<TIMGroupMemberInfo> members) {
        // This is the index of the last raw member, clamped for an empty list: 3 members give 2,
        // and 0 members give 0.
        int last = members.size() - 1 < 0 ? 0 : members.size() - 1;
        List<String> ids = new ArrayList<>();
        HashMap<String, Long> joinTimes = new HashMap<>();
        // 最多只获取50个
        for (int i = 0; i < 50 && i < members.size(); i++) {
            // Role-400 members are left out but still use one of the 50 slots, since i counts raw
            // positions.
            if (members.get(i).getRole() == 400) continue;
            ids.add(members.get(i).getUser());
            joinTimes.put(members.get(i).getUser(), members.get(i).getJoinTime());
        }

        final List<MemberInfo> memberInfos = new ArrayList<>();
        // When no ids remain, an empty list is reported at once and no profile request is made.
        if (ids.size() > 0)
            TIMFriendshipManager.getInstance().getUsersProfile(
                    ids,
                    true,
                    new ProfileCallback(this, joinTimes, memberInfos, last));
        else
            listener.onMembersLoaded(memberInfos, last);
    }
}
