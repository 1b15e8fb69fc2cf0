package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.RCUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chat users' names and portraits by user id, filled by AccountApiClient.getRCUserInfos and kept
 * for the life of the process.
 */
public class RCUserInfoCache {

    private static final RCUserInfoCache instance = new RCUserInfoCache();

    private final Map<String, RCUserInfo> userInfos = new ConcurrentHashMap<>();

    private RCUserInfoCache() {
    }

    public static RCUserInfoCache getInstance() {
        return instance;
    }

    /**
     * Null when the user has not been fetched yet.
     */
    public RCUserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    public boolean contains(String userId) {
        return userInfos.containsKey(userId);
    }

    final void putAll(List<RCUserInfo> infos) {
        if (infos != null) {
            for (RCUserInfo info : infos) {
                if (info != null && info.userId != null) {
                    userInfos.put(info.userId, info);
                }
            }
        }
    }
}
