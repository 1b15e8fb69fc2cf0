/*
 * Response that lists classes under the field name classes.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

public class GradeClassListResponse extends BaseResponse {
    public List<Clazz> classes;
}
