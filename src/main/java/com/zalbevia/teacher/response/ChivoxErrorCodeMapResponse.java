/*
 * Response mapping integer error codes to ChivoxHandleOption values for lookup by code.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.ChivoxHandleOption;

import java.util.Map;

public class ChivoxErrorCodeMapResponse extends BaseResponse {

    public Map<Integer, ChivoxHandleOption> errorCodeMap;
}
