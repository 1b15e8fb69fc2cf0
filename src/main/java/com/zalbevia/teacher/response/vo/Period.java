package com.zalbevia.teacher.response.vo;

/**
 * endTime 0 means the period is still open.
 */
public class Period {
    public long startTime;
    public long endTime;
}
