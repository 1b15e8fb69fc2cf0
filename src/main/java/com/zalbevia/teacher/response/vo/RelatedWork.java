/*
 * Links a related work of type TYPE_STUDENT_HW to a student homework, by id and by an optional
 * object.
 */
package com.zalbevia.teacher.response.vo;

public class RelatedWork {
    public static final byte TYPE_STUDENT_HW = 1;

    public Byte type;
    public int studentHomeworkId;

    public StudentHomework studentHomework;
}
