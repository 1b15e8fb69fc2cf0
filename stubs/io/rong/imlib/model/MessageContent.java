// Stand-in for RongCloud's MessageContent (not served by any registry): what a message carries, with its sender's info.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public void setUserInfo(UserInfo value) {
        userInfo = value;
    }
}
