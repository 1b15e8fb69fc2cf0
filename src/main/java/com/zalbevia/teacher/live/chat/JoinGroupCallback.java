/*
 * Handles the asynchronous result of a group join and writes the outcome back into the manager's
 * package-visible fields. On success it opens the group conversation, announces the teacher with
 * action 2, and reports through the listener's onError with code 0 and the group id. On failure it
 * clears the manager's groupId, so fetchMembers then reports that no group is joined.
 */
package com.zalbevia.teacher.live.chat;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

class JoinGroupCallback implements TIMCallBack {
    final LiveChatManager manager;
    final String groupId;

    JoinGroupCallback(LiveChatManager m, String gid) {
        manager = m;
        groupId = gid;
    }

    @Override
    public void onError(int i, String s) {
        if (i == 10013) { // already a member of the group
            onSuccess();
            return;
        }
        Log.d(LiveChatManager.TAG, "joingroup failed, code:" + i + ",msg:" + s);
        manager.groupId = null;
        if (manager.listener != null)
            manager.listener.onError(i, s);
        else
            Log.d(LiveChatManager.TAG, "mPlayerListener not init");
    }

    @Override
    public void onSuccess() {
        Log.d(LiveChatManager.TAG, "joingroup success, groupid:" + groupId);
        manager.conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, groupId);

        // This must come after the conversation is assigned, because sendTimMessage drops any
        // message while the conversation is null.
        manager.sendUserAction(
                "系统消息",
                2,
                manager.getTeacherName() + "加入了直播间");

        if (manager.listener != null)
            manager.listener.onError(0, groupId);
        else
            Log.d(LiveChatManager.TAG, "mPlayerListener not init");
    }
}
