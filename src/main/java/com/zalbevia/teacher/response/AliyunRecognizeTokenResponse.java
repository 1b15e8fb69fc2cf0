/*
 * Response pairing an AccessToken object with an app key string, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.AccessToken;

public class AliyunRecognizeTokenResponse extends BaseResponse {

    public AccessToken accessToken;

    public String appKey;

}
