/*
 * Response with a file name, bucket name and token string.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class AliyunOssResponse extends BaseResponse {
    public String fileName;
    public String bucketName;
    public String token;
}
