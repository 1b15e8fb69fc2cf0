/*
 * Response mapping integer error codes to IflyHandleOption values for lookup by code.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.IflyHandleOption;

import java.util.Map;

public class IflyErrorCodeMapResponse extends BaseResponse {

    public Map<Integer, IflyHandleOption> errorCodeMap;
}
