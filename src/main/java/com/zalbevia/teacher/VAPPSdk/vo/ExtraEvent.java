/*
 * Side event carried by a close request: a byte type code plus string-keyed details.
 */
package com.zalbevia.teacher.VAPPSdk.vo;

import java.util.Map;

public class ExtraEvent {

    public Map<String, String> eventDetail;

    public byte eventType;

    public static final byte TYPE_JUDGE_HOMEWORK_COMPLETE = 1;

    public static final String KEY_CLASSHW_ID = "class_hw_id";
}
