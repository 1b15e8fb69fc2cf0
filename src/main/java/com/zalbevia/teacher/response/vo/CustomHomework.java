/*
 * Homework made by hand: type and answer-type bytes, nullable book and grade ids, and audio, cover
 * and media name fields with a length.
 */
package com.zalbevia.teacher.response.vo;

public class CustomHomework {
    public String title;
    public String hwDesc;
    public byte hwType;
    public byte answerType;
    public Integer bookId;
    public Integer gradeId;
    public String audioFilePath;
    public String coverImg;
    public String mediaName;
    public int length;
}
