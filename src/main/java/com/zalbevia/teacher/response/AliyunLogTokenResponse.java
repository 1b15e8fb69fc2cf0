/*
 * Response carrying temporary access credentials, their expiration, and the endpoint, project and
 * log store that name a log destination, plus an integer status code.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class AliyunLogTokenResponse extends BaseResponse {
    public String securityToken;
    public String accessKeySecret;
    public String accessKeyId;
    /**
     * 该accessKey过期时间
     */
    public String expiration;
    /**
     * 阿里云SLS Endpoint
     */
    public String endpoint;
    /**
     * 阿里云SLS Project
     */
    public String project;
    /**
     * 阿里云SLS logstore
     */
    public String logStore;

    public int statusCode;

}
