/*
 * Per-class record of one student, with counters and links to its Student and Clazz.
 */
package com.zalbevia.teacher.response.vo;

public class ClassStudent {

    /**
     * Boxed Byte constants for the plain byte displayType; comparing the two unboxes the constant.
     */
    public static final Byte DISPLAY_STAR = 0;

    public static final Byte DISPLAY_FINISH_COUNT = 1;

    public int id;

    public byte displayType;

    public Boolean isTeacherRewarded;

    /**
     * These Integer counters start at 0, while goodCount starts as null.
     */
    public Integer score = 0;

    public Integer goodCount;

    public Integer finishedCount = 0;

    public Integer judgedCount = 0;

    public Integer timeoutCount = 0;

    public String teacherName;

    public Student student;
    public Clazz clazz;

    public int sequence;

    public Byte status;

    public int avgScore;

    public int unfinishedCount;

    public int giveupCount;

}
