/*
 * BaseResponse subclass that groups one Task with its StudentPoolInfo; no constructor sets them,
 * so either field may be null.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.StudentPoolInfo;
import com.zalbevia.teacher.response.vo.Task;

public class TeacherTaskDetailResponse extends BaseResponse {

    public Task task;

    public StudentPoolInfo studentPoolInfo;

}
