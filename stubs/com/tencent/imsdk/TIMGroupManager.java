// Stand-in for Tencent IM v3's TIMGroupManager (not served by any registry): joining and leaving the in-process groups; the first to join owns the group.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, Map<String, TIMGroupMemberInfo>> groups = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLoggedIn()) {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                // This stub makes an unknown group on the first join and makes that user its
                // owner, unlike Tencent IM, where a group is made by a create call and joining one
                // that does not exist fails.
                Map<String, TIMGroupMemberInfo> members = group(groupId);
                String user = manager.getLoginUser();
                if (!members.containsKey(user)) {
                    int role = members.isEmpty() ? TIMGroupMemberInfo.ROLE_OWNER : TIMGroupMemberInfo.ROLE_NORMAL;
                    members.put(user, new TIMGroupMemberInfo(user, role, System.currentTimeMillis() / 1000));
                }
                callback.onSuccess();
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
                if (members == null || members.remove(manager.getLoginUser()) == null) {
                    callback.onError(10007, "not a member of " + groupId);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    private synchronized Map<String, TIMGroupMemberInfo> group(String groupId) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashMap<>();
            groups.put(groupId, members);
        }
        return members;
    }

    /** The members of a group, in joining order (empty for an unknown group). */
    public synchronized List<TIMGroupMemberInfo> members(String groupId) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        return members == null ? new ArrayList<TIMGroupMemberInfo>() : new ArrayList<>(members.values());
    }

    /** One member of a group, or null. */
    public synchronized TIMGroupMemberInfo member(String groupId, String user) {
        Map<String, TIMGroupMemberInfo> members = groups.get(groupId);
        return members == null ? null : members.get(user);
    }

    boolean isSilenced(String groupId, String user) {
        TIMGroupMemberInfo info = member(groupId, user);
        return info != null && info.isSilenced();
    }
}
