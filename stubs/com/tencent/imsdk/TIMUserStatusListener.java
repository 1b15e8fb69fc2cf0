// Stand-in for Tencent IM v3's TIMUserStatusListener (not served by any registry).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
