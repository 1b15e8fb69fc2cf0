/*
 * Response wrapping a single RNUpdateLog object, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.RNUpdateLog;

public class RNUpdateLogResponse extends BaseResponse {
    public RNUpdateLog rnUpdateLog;
}
