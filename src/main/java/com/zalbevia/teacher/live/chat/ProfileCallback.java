/*
 * Second step of the member-list fetch: turns the returned profiles into MemberInfo records and
 * attaches each join time from the map MemberListCallback built. It sorts them by join time and
 * hands them to the original listener with the last index passed through unchanged.
 */
package com.zalbevia.teacher.live.chat;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ProfileCallback implements TIMValueCallBack {
    final MemberListCallback parent;
    final HashMap joinTimes;
    final List members;
    final int lastIndex;

    ProfileCallback(MemberListCallback mc, HashMap t, List m, int l) {
        parent = mc;
        joinTimes = t;
        members = m;
        lastIndex = l;
    }

    @Override
    public void onSuccess(Object object) {
        buildMembers((List<TIMUserProfile>) object);
    }

    @Override
    public void onError(int i, String s) {
        // Profile errors reach the same listener that fetchMembers was given.
        parent.listener.onError(i, s);
    }

    public void buildMembers(List<TIMUserProfile> profiles) {
        MemberInfo tmp;
        for (TIMUserProfile p : profiles) {
            tmp = new MemberInfo();
            tmp.userId = p.getIdentifier();
            tmp.nickname = p.getNickName();
            tmp.faceUrl = p.getFaceUrl();
            tmp.joinTime = (Long) joinTimes.get(tmp.userId);
            members.add(tmp);
        }
        // Relies on MemberInfo.compareTo, so the earliest joiner comes first.
        Collections.sort(members);
        parent.listener.onMembersLoaded(members, lastIndex);
    }
}
