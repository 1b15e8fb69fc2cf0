/*
 * Response holding a list of announcements plus a totalCount stored separately from the list's own
 * size.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Announcement;

import java.util.List;

/**
 * 通知公告列表返回
 */
public class AnnouncementListResponse extends BaseResponse {
    /**
     * 公告（通知）列表
     */
    public List<Announcement> organizationAnnouncements;

    public int totalCount;
}
