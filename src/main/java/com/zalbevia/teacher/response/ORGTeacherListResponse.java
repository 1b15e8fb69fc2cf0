/*
 * Response whose only field is a list of Teacher objects.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Teacher;

import java.util.List;

public class ORGTeacherListResponse extends BaseResponse {

    public List<Teacher> teachers;

}
