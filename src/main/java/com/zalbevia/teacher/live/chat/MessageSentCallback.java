/*
 * Receives the send result for one outgoing message and passes it to the manager's current
 * listener as onMessageSent: code 0 with the message, or -1 with null. On failure it also shows a
 * short toast, with separate text for error 10017 on a chat message (action 1).
 */
package com.zalbevia.teacher.live.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zalbevia.util.ToastUtil;

class MessageSentCallback implements TIMValueCallBack {
    final LiveChatManager manager;
    final int userAction;

    MessageSentCallback(LiveChatManager m, int ua) {
        manager = m;
        userAction = ua;
    }

    @Override
    public void onSuccess(Object object) {
        notifySent((TIMMessage) object);
    }

    @Override
    public void onError(int i, String s) {
        if (i == 10017 && userAction == 1) {
            ToastUtil.showShort("你已被禁言");
        } else {
            ToastUtil.showShort("弹幕发送失败");
        }
        // The listener is read when the callback runs, so a detached screen gets nothing.
        if (manager.listener != null) {
            manager.listener.onMessageSent(-1, null);
        }
    }

    public void notifySent(TIMMessage timMsg) {
        if (manager.listener != null) {
            manager.listener.onMessageSent(0, timMsg);
        }
    }
}
