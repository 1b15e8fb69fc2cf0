/*
 * Response carrying a list of class homework entries besides BaseResponse's fields.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;

import java.util.List;

public class ClassHwListResponse extends BaseResponse {
    public List<ClassHomework> classHwList;
}
