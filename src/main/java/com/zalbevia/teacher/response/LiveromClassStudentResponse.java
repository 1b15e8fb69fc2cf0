/*
 * Response listing Student objects with two integer counts: a total count and an active count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

/**
 * 直播间班级学生列表返回
 */
public class LiveromClassStudentResponse extends BaseResponse {
    public List<Student> studentList;
    public int totalCount;
    public int activeCount;
}
