/*
 * Groups a student's id, name, portrait and sex with a list of that student's StudentHomework
 * records.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class StudentHwJudgeVO{
    public int studentId;
    public String name;
    public String portraitUrl;
    public Byte sex;
    public List<StudentHomework> studentHomeworkList;
}
