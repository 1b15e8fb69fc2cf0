/*
 * Response carrying a single long ID, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class IdResponse extends BaseResponse {
    /**
     * 如果是活动，代表活动ID
     */
    public long id;
}
