/*
 * Homework settings with defaults: play, translate and showOther start at their first code,
 * nativePlayCount starts at 1, and publishTime starts at 0.
 */
package com.zalbevia.teacher.response.vo;

public class HwConfig {

    public static final int TRANS_HIDE = 1;
    public static final int TRANS_SHOW = 2;
    public static final int TRANS_NEVER = 3;
    public static final int SHOWOTHER_SHOW = 1;
    public static final int SHOWOTHER_HIDE = 2;

    public static final int PLAY_AUTO = 1;
    public static final int PLAY_MANUAL = 2;
    public static final int PLAY_DISABLED = 3;

    public int play = PLAY_AUTO;
    public int translate = TRANS_HIDE;
    public int showOther = SHOWOTHER_SHOW;

    public boolean repeatPublish = false;

    public long publishTime = 0;

    public int nativePlayCount = 1;

    /**
     * nativeFullScore is nullable, unlike the int settings above.
     */
    public Integer nativeFullScore;

    public ExamConfig examConfig;

}
