/*
 * Lesson with topics and a question count; editable is a Boolean, so null stays distinct from
 * false.
 */
package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;

public class Lesson {
    public int id;
    public String info;
    public int qbQuestionCount;
    public Boolean editable;
    public ArrayList<Topic> topics;

    //前端
    public boolean isChecked;
    public boolean isExpanded;
}
