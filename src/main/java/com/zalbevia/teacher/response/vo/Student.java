/*
 * Holds one student's profile within a class, with average score, credit, task and selection
 * state.
 */
package com.zalbevia.teacher.response.vo;

public class Student {

    public static final byte SEX_MALE = 0;
    public static final byte SEX_FEMALE = 1;

    public int id;
    public int clazzId;

    public Byte status;
    /**
     * Boxed, so it may be null as well as SEX_MALE or SEX_FEMALE.
     */
    public Byte sex;
    public String name;
    public String alias;
    public long birthday;
    public String mobile;
    public String portraitUrl;
    public int credit;

    public Integer avgScore;
    public Task task;

    public String profileWebUrl;

    public boolean isActive; //是否为活跃学生
    public boolean isSelected; //标记是否选中
}
