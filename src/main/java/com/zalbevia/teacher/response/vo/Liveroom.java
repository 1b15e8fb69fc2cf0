/*
 * Live room record: status and showType codes, push, live and recorded video URLs, start and end
 * times, watch and chat counts, the host teacher, tags, and the classes and organizations it is
 * authorized for. Because showType is a byte, every code stored there must stay between -128 and
 * 127.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Liveroom {
    public int id;
    public String title;
    /**
     * 1 live, 3 recorded.
     */
    public int status;
    /**
     * 8 class members, 12 campus members, 16 all campuses, 20 everyone.
     */
    public byte showType;
    public String invitationCode;
    public String coverUrl;
    public String chatroomId;
    public String hostRtmpUrl;
    public String liveFlvUrl;
    public String recordVideoUrl;
    public long recordVideoLength;
    public long recordVideoUpdateTime;
    public int recordVideoWatchCount;
    public int liveWatchCount;
    public int chatMessageCount;
    public long startTime;
    public long endTime;
    public Teacher teacher;
    public List<LiveroomTag> tags;
    public List<Clazz> authClasses;
    public List<Organization> authOrgs;
}
