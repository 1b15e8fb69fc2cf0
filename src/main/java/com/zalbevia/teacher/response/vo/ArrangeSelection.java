package com.zalbevia.teacher.response.vo;

public class ArrangeSelection {
    public String id;
    public String text;
    public String imageUrl;
    /**
     * 1 given in advance, 2 to be placed by the student.
     */
    public int actionType;
    /**
     * 1-based position of the blank this selection belongs to.
     */
    public int correctIdx;
}
