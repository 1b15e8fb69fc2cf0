/*
 * Start and end offsets for a daily step, as long millisecond values.
 */
package com.zalbevia.teacher.response.vo;

public class FormDailyStepConfig {
    public long stepStartTimeOffsetMillis;
    public long stepEndTimeOffsetMillis;
}
