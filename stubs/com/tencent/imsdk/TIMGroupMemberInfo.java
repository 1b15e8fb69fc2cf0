// Stand-in for Tencent IM v3's TIMGroupMemberInfo (not served by any registry): a member's id, role, join time and silence.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    /** Roles: the group's owner and an ordinary member. */
    public static final int ROLE_OWNER = 400, ROLE_NORMAL = 200;
    private final String user;
    private final int role;
    private final long joinTime;
    long silenceUntil;

    public TIMGroupMemberInfo(String user, int role, long joinTime) {
        this.user = user;
        this.role = role;
        this.joinTime = joinTime;
    }

    public String getUser() {
        return user;
    }

    public int getRole() {
        return role;
    }

    /** Seconds since 1970. */
    public long getJoinTime() {
        return joinTime;
    }

    /** Silences the member for this many seconds from now; 0 lifts it. */
    public void silenceFor(long seconds) {
        silenceUntil = seconds <= 0 ? 0 : System.currentTimeMillis() / 1000 + seconds;
    }

    boolean isSilenced() {
        return silenceUntil > System.currentTimeMillis() / 1000;
    }
}
