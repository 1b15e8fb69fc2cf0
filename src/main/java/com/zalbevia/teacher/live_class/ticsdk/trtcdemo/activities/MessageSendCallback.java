/*
 * Send callback for custom messages. Success is ignored; failure shows text with the error code
 * through the activity and logs both the code and the message.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.util.Log;

import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;

class MessageSendCallback implements TicSdkManager.Callback2 {

    final TICClassMainLandScopeActivity activity;

    MessageSendCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.showText("消息发送失败：" + errCode);
        Log.d("sendCustomMessage", "fail" + errCode + "-" + errMsg);
    }
}
