// Stand-in for Tencent IM v3's TIMUserConfig (not served by any registry): the login's status listener.
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener statusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
        return this;
    }
}
