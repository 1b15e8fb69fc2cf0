/*
 * Response wrapping a single Classroom object, on top of BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Classroom;

/**
 * 直播课堂详情
 */
public class ClassroomDetailResponse extends BaseResponse{

    public Classroom classroom;
}
