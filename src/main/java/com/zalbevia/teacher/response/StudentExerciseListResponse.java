/*
 * Response holding a list of StudentHomework entries and a separate integer total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

public class StudentExerciseListResponse extends BaseResponse{

    public List<StudentHomework> studentHwList;

    public int totalCount;
}
