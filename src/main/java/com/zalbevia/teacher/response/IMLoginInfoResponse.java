/*
 * Response with account type, identifier, user signature and two numeric app IDs held as longs.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

/**
 * 登录票据
 */
public class IMLoginInfoResponse extends BaseResponse {
    public String accountType;
    public long appidAt3rd;
    public String identifier;
    public long sdkAppId;
    public String userSig;
}
