package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;

public class Book {

    public static final byte TYPE_TEACHER_QUESTION_BANK = 14;
    public static final byte TYPE_QB_EXERCISE = 11;
    public static final byte TYPE_CHILDREN_SONG = 4;
    public static final byte TYPE_TEXT_READ = 5;
    public static final byte TYPE_VERTICAL_IMAGE_READ = 6;
    public static final byte TYPE_NORMAL = 1;
    /**
     * These four constants are boxed Byte, while the ones above are byte.
     * TYPE_HORIZONTAL_IMAGE_READ and TYPE_NORMAL both equal 1.
     */
    public static final Byte TYPE_HORIZONTAL_IMAGE_READ = 1;
    public static final Byte TYPE_DUB = 2;
    public static final Byte TYPE_CLICK_READ = 3;
    public static final Byte TYPE_MIX = 7;


    public int id;

    public byte status;

    public long createTime;

    public String info;

    public String coverUrl;

    public int qbQuestionCount;

    public boolean editable;

    public ArrayList<Lesson> lessons;

    public CrConfig crConfig;

    /**
     * True when crConfig is null or its coverShowType is 1, so a book with no config also returns
     * true.
     */
    public boolean isCopyrightOfCover() {
        return crConfig == null || crConfig.coverShowType == 1;
    }
}
