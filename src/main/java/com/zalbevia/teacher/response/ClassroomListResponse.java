package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Classroom;

import java.util.List;

/**
 * 老师的直播课堂列表返回
 */
public class ClassroomListResponse extends BaseResponse{
    /**
     * 直播课堂总数
     */
    public int totalCount;

    /**
     * 直播课堂列表
     */
    public List<Classroom> classroomList;

}
