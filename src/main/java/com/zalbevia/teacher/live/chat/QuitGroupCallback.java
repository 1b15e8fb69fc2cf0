/*
 * Finishes a quit started by quitGroup2 by clearing the manager's listener and conversation on
 * both success and failure. Later sends are then dropped and no listener callbacks reach the old
 * screen; groupId is left unchanged.
 */
package com.zalbevia.teacher.live.chat;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;

class QuitGroupCallback implements TIMCallBack {
    final LiveChatManager manager;
    final String groupId;

    QuitGroupCallback(LiveChatManager m, String gid) {
        manager = m;
        groupId = gid;
    }

    @Override
    public void onError(int i, String s) {
        Log.d(LiveChatManager.TAG, "quitGroup failed, code:" + i + ",msg:" + s);

        manager.listener = null;
        manager.conversation = null;
    }

    @Override
    public void onSuccess() {
        Log.d(LiveChatManager.TAG, "quitGroup success, groupid:" + groupId);

        manager.listener = null;
        manager.conversation = null;
    }
}
