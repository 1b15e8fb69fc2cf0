/*
 * Homework built from a book: nullable book and grade ids, topic ids, and an audio path with its
 * length.
 */
package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;

public class BookHomework {
    public String title;
    public String hwDesc;
    public byte hwType;
    public Integer bookId;
    public Integer gradeId;
    public ArrayList<Integer> topicIds;
    public String audioFilePath;
    public int length;
}
