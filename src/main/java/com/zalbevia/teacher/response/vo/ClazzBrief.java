/*
 * Summary of one class inside a task or event: student counts, an average score, and display info.
 */
package com.zalbevia.teacher.response.vo;

public class ClazzBrief {

    public long id;

    public int taskTotalStudentCount;

    public int taskFinishedStudentCount;

    public double taskAverageScore;

    public long eventId;

    public String info;

    public String portraitUrl;

}
