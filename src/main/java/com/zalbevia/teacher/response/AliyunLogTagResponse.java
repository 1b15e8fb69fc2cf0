/*
 * Response payload extending BaseResponse with a teacher ID and a tag.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class AliyunLogTagResponse extends BaseResponse {
    /**
     * 教师ID
     */
    public int teacherId;

    /**
     * Tag
     */
    public String tag;
}
