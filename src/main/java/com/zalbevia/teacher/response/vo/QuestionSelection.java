/*
 * One option with text, image and audio URLs, its answer flag, and a client-side selection flag.
 */
package com.zalbevia.teacher.response.vo;

public class QuestionSelection {
    public String id;
    public String text;
    public String imageUrl;
    public String audioUrl;
    public boolean isAnswer;

    //前端
    public boolean isSelected;
}
