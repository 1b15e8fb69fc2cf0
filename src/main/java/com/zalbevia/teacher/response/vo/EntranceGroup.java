/*
 * Pairs one group code with a list of entrance codes. Both sets of codes are plain byte constants,
 * and nothing here checks that the listed entrances fit the group.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class EntranceGroup {
    /**
     * Entrance codes run 1 to 14, each used once; entranceTypes holds values from this set.
     */
    public static final byte ENTRANCE_TYPE_BOOK = 1;
    public static final byte ENTRANCE_TYPE_VIDEO_RECORD_VIDEO = 2;
    public static final byte ENTRANCE_TYPE_IMAGE_RECORD_VIDEO = 3;
    public static final byte ENTRANCE_TYPE_LISTEN = 4;
    public static final byte ENTRANCE_TYPE_MICRO_LESSON = 5;
    public static final byte ENTRANCE_TYPE_PRACTICE = 6;
    public static final byte ENTRANCE_TYPE_BEFORE_LESSON = 7;
    public static final byte ENTRANCE_TYPE_CUSTOM_READ = 8;
    public static final byte ENTRANCE_TYPE_CUSTOMIZED_HW = 9;
    public static final byte ENTRANCE_TYPE_INTERACTIVE_VIDEO = 10;
    public static final byte ENTRANCE_TYPE_KET = 11;

    public static final byte ENTRANCE_TYPE_QB_EXERCISE = 12;

    public static final byte ENTRANCE_TYPE_LY = 13;

    public static final byte ENTRANCE_TYPE_MIX_EXERCISE = 14;



    /**
     * Group codes 1 to 5 for groupType. This numbering is separate from the entrance codes, so
     * equal values in the two sets mean different things.
     */
    public final static byte GROUP_TYPE_BOOK = 1;
    public final static byte GROUP_TYPE_PRACTICE = 2;
    public final static byte GROUP_TYPE_READING = 3;
    public final static byte GROUP_TYPE_CUSTOMIZED_HW = 4;
    public static final byte GROUP_TYPE_MIX = 5;



    public byte groupType;
    /**
     * Elements are boxed Byte, so contains with an int argument boxes to Integer and never
     * matches.
     */
    public List<Byte> entranceTypes;
}
