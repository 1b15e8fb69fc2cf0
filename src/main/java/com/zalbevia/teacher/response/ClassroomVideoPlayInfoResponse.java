/*
 * Response carrying a single Video object from the interact_class package.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.interact_class.Video;

/**
 * 直播课堂中的视频相关信息返回
 */
public class ClassroomVideoPlayInfoResponse extends BaseResponse{

    public Video video;
}
