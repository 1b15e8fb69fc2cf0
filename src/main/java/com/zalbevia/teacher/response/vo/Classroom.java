/*
 * Data record for a live classroom: teacher and students as IMUser, start and stop times, and two
 * separate status codes.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Classroom {
    /**
     * Codes for recordStatus.
     */
    public static final byte RECORD_STATUS_NOT_START = 1;
    public static final byte RECORD_STATUS_RUNNING = 2;
    public static final byte RECORD_STATUS_FINISHED = 3;
    public static final byte RECORD_STATUS_DELETED = 4;
    /**
     * Codes for status. They are byte while status is an int, so a comparison widens the constant.
     */
    public static final byte STATUS_INACTIVE = 1;
    public static final byte STATUS_ACTIVE = 2;
    public static final byte STATUS_TIME_WAIT = 3;
    public static final byte STATUS_CLOSE_WAIT = 4;
    public static final byte STATUS_CLOSED = 5;
    public long id;

    public int teacherId;

    public int companyId;

    public String title;

    public String coverUrl;

    public int type;

    public String chatRoomId;

    /**
     * teacher and students are IMUser objects, and IMUser's no-arg constructor starts each one
     * offline and muted.
     */
    public IMUser teacher;

    public List<IMUser> students;

    public long startTime;

    public long stopTime;

    public int status;

    public long createTime;

    public byte recordStatus;

    public long estimateStartTime;

    public long estimateStopTime;

    public ClassroomConfig config;

    public InteractStatus interactStatus;

}
