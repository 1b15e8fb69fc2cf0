/*
 * Mutable data holder for a notice, with public fields for its text, Clazz list, publish time and
 * status.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class FakeNoticeVO {

    public static final byte STATUS_PUBLISHED = 1;
    public static final byte STATUS_WAIT_PUBLISH = 1;

    public String title;
    public String content;
    public List<Clazz> clazzList;
    public long publishTime;
    public byte status;



}
