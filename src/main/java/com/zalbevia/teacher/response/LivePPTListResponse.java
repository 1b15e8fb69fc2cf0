/*
 * Response holding a list of LivePPT items and a separate total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.LivePPT;

import java.util.List;

public class LivePPTListResponse extends BaseResponse {
    public int totalCount;
    public List<LivePPT> pptList;
}
