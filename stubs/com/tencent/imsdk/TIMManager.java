// Stand-in for Tencent IM v3's TIMManager (not served by any registry): an in-process chat server; login, conversations and the message listeners that sends reach.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    /** Error codes of this stand-in: not logged in, and a silenced sender. */
    public static final int ERR_NOT_LOGGED_IN = 6014, ERR_SILENCED = 10017;
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in; a new login of another user forces the previous one offline. */
    public void login(final String identifier, final String userSig, final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    callback.onError(6017, "identifier or userSig is empty");
                    return;
                }
                if (!loginUser.isEmpty() && !loginUser.equals(identifier) && userConfig.statusListener != null) {
                    userConfig.statusListener.onForceOffline();
                }
                loginUser = identifier;
                callback.onSuccess();
            }
        });
    }

    /** The logged-in user's id, or "" before login. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** Hands a sent message to every message listener, in order, until one keeps it. */
    void deliver(final TIMMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = Collections.singletonList(message);
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
    }

    boolean isLoggedIn() {
        return !loginUser.isEmpty();
    }

    /** Runs r on the main thread after the current call returns, as the SDK's callbacks do. */
    public void post(Runnable r) {
        main.post(r);
    }
}
