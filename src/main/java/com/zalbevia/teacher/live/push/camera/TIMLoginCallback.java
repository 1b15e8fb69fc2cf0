/*
 * Reacts to the IM login result: a failure is logged and shown as text, and a success joins the
 * room's chat group and starts message polling.
 */
package com.zalbevia.teacher.live.push.camera;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

class TIMLoginCallback implements TIMCallBack {
    final LivePusherActivity activity;

    TIMLoginCallback(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        Log.d(LivePusherActivity.TAG, "TIM login fail errorCode: " + i + " error: " + s);
        activity.showText("连接聊天服务器失败：" + s);
    }

    @Override
    public void onSuccess() {
        // activity.room must be set by now; messages are polled once immediately, then pollTask
        // runs after 10 s and every 60 s after that.
        activity.imManager.bindGroup(activity.room.chatroomId);
        activity.pollMessages();
        activity.pollTimer.schedule(activity.pollTask, 10 * 1000, 60  * 1000);
        TIMManager.getInstance().getUserConfig().setUserStatusListener(activity);
    }
}
