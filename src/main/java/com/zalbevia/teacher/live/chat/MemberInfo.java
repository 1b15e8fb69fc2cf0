/*
 * Plain member record built by ProfileCallback and ordered by join time for Collections.sort.
 */
package com.zalbevia.teacher.live.chat;

/**
 * 用于成员列表
 */
public class MemberInfo implements Comparable {
    public String userId;
    public String nickname;
    public String faceUrl;
    public long joinTime;

    @Override
    public int compareTo(Object another) {
        return compareByJoinTime((MemberInfo) another);
    }

    /**
     * The result is negative when this member joined earlier; for example, 100 against 250 gives
     * -150, so the earliest joiner sorts first.
     */
    public int compareByJoinTime(MemberInfo another) {
        return (int) (joinTime - another.joinTime);
    }
}
