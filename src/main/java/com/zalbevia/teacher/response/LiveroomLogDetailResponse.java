/*
 * Response pairing one LiveroomLog with a separate Liveroom object that holds its playback
 * information.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.LiveroomLog;

public class LiveroomLogDetailResponse extends BaseResponse {

    public LiveroomLog liveroomLog;

    /**
     * 回放信息
     */
    public Liveroom recordVideo;
}
