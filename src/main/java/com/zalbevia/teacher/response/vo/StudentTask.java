/*
 * A student homework entry with its student, like count, cover and media URLs.
 */
package com.zalbevia.teacher.response.vo;

public class StudentTask {
    public long studentHwId;
    public Student student;
    public int likeCount;
    public String coverUrl;
    public String mediaUrl;
}
