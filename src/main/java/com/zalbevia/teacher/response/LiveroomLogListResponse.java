/*
 * Response holding a list of LiveroomLog entries and a separate total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.LiveroomLog;

import java.util.List;

public class LiveroomLogListResponse extends BaseResponse {
    public List<LiveroomLog> liveroomLogs;
    public int totalCount;
}
