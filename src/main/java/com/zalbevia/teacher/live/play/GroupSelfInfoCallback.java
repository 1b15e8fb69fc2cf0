/*
 * Receives the current user's own membership info for the live room's chat group and leaves that
 * group unless the user holds the owner role.
 */
package com.zalbevia.teacher.live.play;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

class GroupSelfInfoCallback implements TIMValueCallBack {
    final LivePlayerActivity activity;

    GroupSelfInfoCallback(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleGroupSelfInfo((TIMGroupSelfInfo) data);
    }

    /**
     * Errors are ignored, so the user stays in the group when the lookup fails.
     */
    @Override
    public void onError(int code, String desc) {
    }

    public void handleGroupSelfInfo(TIMGroupSelfInfo response) {
        // 400 is the group owner role
        if (response.getRole() != 400) {
            activity.chatManager.quitGroup2(activity.liveRoom.chatroomId);
        }
    }
}
