package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Announcement;

/**
 * 通知信息返回
 */
public class AnnouncementInfoResponse extends BaseResponse {

    /**
     * 通知（公告）信息
     */
    public Announcement organizationAnnouncement;

}
