/*
 * Response carrying a single URL string, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class LiveAgreementResponse extends BaseResponse {

    public String url;

}
