/*
 * Handles the result of signing in to the Tencent IM chat service for the player: failure is
 * logged and shown to the user, and success joins the live room's chat group.
 */
package com.zalbevia.teacher.live.play;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

class ImLoginListener implements TIMCallBack {
    final LivePlayerActivity activity;

    ImLoginListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Log.d(LivePlayerActivity.TAG, "TIM login fail errorCode: " + code + " error: " + desc);
        activity.showText("连接聊天服务器失败：" + desc);
    }

    @Override
    public void onSuccess() {
        // 连接成功后加入群
        Log.d(LivePlayerActivity.TAG, "roomId:  " + activity.liveRoom.chatroomId);
        activity.chatManager.joinGroup(activity.liveRoom.chatroomId);

        // The activity becomes the user-status listener only after a successful login, so status
        // events for the signed-in user go to it.
        TIMManager.getInstance().getUserConfig()
                .setUserStatusListener(activity);
    }
}
