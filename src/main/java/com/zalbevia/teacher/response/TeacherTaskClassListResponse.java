/*
 * Response holding a list of ClazzBrief entries and a separate integer total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.ClazzBrief;

import java.util.List;

public class TeacherTaskClassListResponse extends BaseResponse {

    public List<ClazzBrief> classList;

    public int totalCount;
}
