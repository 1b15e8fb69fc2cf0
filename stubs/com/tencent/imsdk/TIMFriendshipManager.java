// Stand-in for Tencent IM v3's TIMFriendshipManager (not served by any registry): profiles of in-process users, who have only an id.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Profiles for the ids; the in-process server knows no nickname or face, so these are empty. */
    public void getUsersProfile(final List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<TIMUserProfile> profiles = new ArrayList<>();
                for (String id : identifiers) {
                    profiles.add(new TIMUserProfile(id, "", ""));
                }
                callback.onSuccess(profiles);
            }
        });
    }
}
