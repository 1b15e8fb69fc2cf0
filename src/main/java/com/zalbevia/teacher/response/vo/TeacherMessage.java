/*
 * A message with an id, a creation time and its Content body.
 */
package com.zalbevia.teacher.response.vo;

public class TeacherMessage {
    public long id;
    public long createTime;
    public Content content;
}
