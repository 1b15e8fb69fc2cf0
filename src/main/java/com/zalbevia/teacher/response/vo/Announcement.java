/*
 * Announcement record with a status code, update and scheduled times, and the classes it lists.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Announcement {
    public int id;
    public String title;
    public String message;
    /**
     * 1 published, 20 scheduled.
     */
    public int status;
    public long updateTime;
    public long scheduledTime;
    public List<Clazz> classes;
}
