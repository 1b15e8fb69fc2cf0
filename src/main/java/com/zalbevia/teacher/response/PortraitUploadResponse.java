/*
 * Response returning a portrait URL string on top of BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class PortraitUploadResponse extends BaseResponse {
    public String portraitUrl;
}
