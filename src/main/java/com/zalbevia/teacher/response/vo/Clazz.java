/*
 * Data record for one class: roster lists, homework and practice counters, books, and a
 * Conversation from the io.rong imlib. It has no methods.
 */
package com.zalbevia.teacher.response.vo;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class Clazz {

    /**
     * The STATUS_NORMAL and STATUS_DELETED pair is boxed Byte and matches the boxed status field.
     * This byte pair is declared separately, and both pairs use the value 1.
     */
    public static final byte STATUS_CLASS_TUTOR = 2;
    public static final byte STATUS_CLASS_MASTER = 1;

    public static final Byte STATUS_NORMAL = 1;
    public static final Byte STATUS_DELETED = -1;

    public boolean isExpanded;

    public boolean isChecked = false;

    public boolean isShownTeacher;

    /**
     * classStudents, students and studentCount are independent, and nothing here keeps them in
     * step.
     */
    public List<ClassStudent> classStudents;

    public int finishedCount;

    public int judgedCount;

    public Integer currentLessonId;

    public ClassHomework lastClassHomework;

    public String shownTeacherName;

    public double hwFinishRate;

    /**
     * avgScore is nullable, unlike the int counters, so null stays distinct from a zero average.
     */
    public Integer avgScore;

    public int hwTotalCount;

    public int id;

    public Teacher teacher;

    public List<Student> students;

    public int studentCount;

    public String portraitUrl;

    public Integer teacherId;
    public Grade grade;

    public int gradeId;
    public String info;
    public int practiceUnfinishedCount;
    public int practiceGiveupCount;
    public int notPracticeUnfinishedCount;

    public int practiceJudgedCount;

    public int practiceViewedCount;

    public int notPracticeGiveupCount;

    /**
     * startTime, stopTime, status and createTime are boxed and may be null; unboxing them without
     * a check throws.
     */
    public Long startTime;
    public Long stopTime;

    public List<StudentExerciseStat> studentStats;

    public Byte status;
    public Long createTime;

    public Byte classTeacherStatus;

    public int practiceUnviewedCount;

    public int notPracticeFinishedCount;

    public int notPracticeJudgedCount;

    public String invitationCode;
    public List<Book> books;

    public int classHwCount;

    public String rongCloudId;

    /**
     * Holds an io.rong imlib Conversation object; nothing here links it to rongCloudId.
     */
    public Conversation conversation;

}
