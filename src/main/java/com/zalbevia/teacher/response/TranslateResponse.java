/*
 * BaseResponse subclass whose only added data is the result string.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class TranslateResponse extends BaseResponse {

    public String result;
}
