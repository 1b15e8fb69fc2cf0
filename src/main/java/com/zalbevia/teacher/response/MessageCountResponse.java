/*
 * Response carrying one integer count, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class MessageCountResponse extends BaseResponse {

    /**
     * 消息总数
     */
    public int count;
}
