/*
 * One homework as published to one class, with counters, scores and per-student records. Its two
 * resolve methods use the class-level type and mode when set and otherwise fall back to the linked
 * Homework.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class ClassHomework {

    public static final byte STATUS_SCHEDULED = 20;

    public int id;

    public int classId;

    public int homeworkId;

    /**
     * mode and type are nullable overrides; read them through the resolve methods below.
     */
    public Byte mode;

    public Byte type;

    public int finishedCount;

    public int unfinishedCount;

    public byte status;

    public int judgedCount;

    public Integer avgScore;

    public int teacherId;

    public String title;

    public long publishTime;

    public long judgeTime;

    public Long deadlineTime;

    public List<StudentHomework> studentHwList;

    public long createTime;

    public double wordMasterRate;

    public long avgPracticeLength;

    public int giveupCount;

    public Clazz clazz;

    public Homework homework;

    public int practiceUnviewedCount;
    public int practiceTotalAnswerCount;
    public int practiceCorrectAnswerCount;
    public double practiceCorrectRate;

    /**
     * When type is null, homework must be non-null or this throws NullPointerException. For
     * example, type null with homework.type 5 gives 5, and type 3 gives 3 whatever homework holds.
     */
    public byte resolveHomeworkType() {
        return type != null ? type : homework.type;
    }

    public byte resolveHomeworkMode() {
        return mode != null ? mode : homework.mode;
    }

}
