/*
 * Holds the exam end time as a long in a public field.
 */
package com.zalbevia.teacher.response.vo;

public class ExamConfig {
    public long examEndTime;
}
