/*
 * Response carrying a single integer count, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class EventNewCountResponse extends BaseResponse {

    /**
     * 新消息数量
     */
    public int count;
}
