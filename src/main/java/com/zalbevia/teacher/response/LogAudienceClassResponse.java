/*
 * Response listing Student objects with an integer total count and an integer active count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

public class LogAudienceClassResponse  extends BaseResponse{
    public List<Student> studentList;
    public int totalCount;
    public int activeCount;
}
