/*
 * Response wrapping a single Liveroom object, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Liveroom;

/**
 * 直播间详情返回
 */
public class LiveroomDetailResponse extends BaseResponse{

    public Liveroom liveroom;
}
