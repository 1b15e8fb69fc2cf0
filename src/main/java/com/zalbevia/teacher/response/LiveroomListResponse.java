package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Liveroom;

import java.util.List;

/**
 * 老师直播列表返回
 */
public class LiveroomListResponse extends BaseResponse{

    /**
     * 直播总数
     */
    public int totalCount;

    /**
     * 直播列表
     */
    public List<Liveroom> liverooms;
}
