/*
 * Response holding a list of Student objects and a separate integer total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

public class StudentListResponse extends BaseResponse{

    public List<Student> studentList;

    public int totalCount;
}
