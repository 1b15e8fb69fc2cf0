/*
 * Carries a single count of students who have finished their task.
 */
package com.zalbevia.teacher.response.vo;

public class StudentPoolInfo {

    public int taskFinishedStudentCount;

}
