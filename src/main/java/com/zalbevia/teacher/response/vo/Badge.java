/*
 * Data record for one badge. type holds one of the TYPE_ codes, position holds one of the
 * POSITION_ codes, and count and the two flags sit beside them; callers compare these bytes
 * directly because the class has no logic.
 */
package com.zalbevia.teacher.response.vo;

public class Badge {

    /**
     * Position codes run 1 to 16 and each is used once. Code 12 is declared apart from the rest,
     * so scan the whole list before picking a new value.
     */
    public static final byte POSITION_TEACHER_PRACTISE_TAB = 1;
    public static final byte POSITION_TEACHER_CLASS_TAB = 2;
    public static final byte POSITION_TEACHER_STUDY_TAB = 3;
    public static final byte POSITION_TEACHER_ME_TAB = 4;
    public static final byte POSITION_TEACHER_PRACTISE_TAB_EXERCIS = 5;
    public static final byte POSITION_TEACHER_PRACTISE_TAB_EVENT = 6;
    public static final byte POSITION_TEACHER_PRACTISE_TAB_PUBLISH_HW = 7;
    public static final byte POSITION_TEACHER_PRACTISE_TAB_MESSAGE = 8;
    public static final byte POSITION_TEACHER_CLASS_TAB_LIVE = 9;
    public static final byte POSITION_TEACHER_CLASS_TAB_RANK = 10;
    public static final byte POSITION_TEACHER_CLASS_TAB_ANNOUCEMENT = 11;
    public static final byte POSITION_TEACHER_CLASS_TAB_INTERACT_CLASS = 13;
    public static final byte POSITION_TEACHER_ME_TAB_CREDIT = 14;
    public static final byte POSITION_TEACHER_ME_TAB_MESSION = 15;
    public static final byte POSITION_TEACHER_ME_TAB_EVENT = 16;

    public static final byte POSITION_TEACHER_CLASS_TAB_POCKET_BOOK = 12;

    public static final byte TYPE_RED_DOT = 1;

    public static final byte TYPE_NUM = 2;

    public int id;

    public int count;

    public byte type;

    /**
     * Holds one of the POSITION_ codes; as a signed byte it cannot store codes above 127.
     */
    public byte position;

    public boolean isRelated;

    public boolean isConsume;
}
