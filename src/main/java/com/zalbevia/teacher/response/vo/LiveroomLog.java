/*
 * Summary of one live room session: id, title, cover, showType, times, watch count, tags,
 * authorized classes and organizations, and per-class audience rows.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class LiveroomLog {
    public int liveroomId;
    public String title;
    public String coverUrl;
    public byte showType;
    public long startTime;
    public long endTime;
    public int liveWatchCount;
    public List<LiveroomTag> tags;
    public List<Clazz> authClasses;
    public List<Organization> authOrgs;
    public List<ClazzLiveroomAudience> audienceClasses;
}
