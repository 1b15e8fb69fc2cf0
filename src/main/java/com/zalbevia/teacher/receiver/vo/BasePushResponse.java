package com.zalbevia.teacher.receiver.vo;

/**
 * A push notification: the JSON body plus the alert text shown for it.
 */
public class BasePushResponse {
    public int type;
    public String alert;
}
