/*
 * Response carrying one homework object on top of BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Homework;

public class HwDetailResponse extends BaseResponse {
    public Homework homework;
}
