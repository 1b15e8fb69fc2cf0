/*
 * Holds a list of Student records and a separate totalCount. Nothing here ties totalCount to
 * students.size().
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Student;

import java.util.List;

public class TeacherTaskClassStudentListResponse extends BaseResponse {

    public int totalCount;

    public List<Student> students;

}
