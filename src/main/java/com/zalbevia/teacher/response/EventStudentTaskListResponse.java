/*
 * Response listing students' StudentTask items, with a totalCount field that is stored apart from
 * the list's size.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.StudentTask;

import java.util.List;

/**
 * 消息中心中空降活动sendTask列表返回
 */
public class EventStudentTaskListResponse extends BaseResponse {

    /**
     * 学生的空降活动列表
     */
    public List<StudentTask> studentTaskList;

    public int totalCount;
}
