package com.zalbevia.teacher.response.vo;

/**
 * Start and stop positions in milliseconds.
 */
public class Timeline {
    public int start;
    public int stop;
}
