// Stand-in for Tencent IM v3's TIMConversation (not served by any registry): sends to a group or a user through the in-process server.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Sends the message: the callback gets it back, then every message listener in this process gets it. */
    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLoggedIn()) {
                    callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                if (type == TIMConversationType.Group && TIMGroupManager.getInstance().isSilenced(peer, manager.getLoginUser())) {
                    callback.onError(TIMManager.ERR_SILENCED, "you are silenced in this group");
                    return;
                }
                message.sender = manager.getLoginUser();
                message.conversation = TIMConversation.this;
                callback.onSuccess(message);
                manager.deliver(message);
            }
        });
    }
}
