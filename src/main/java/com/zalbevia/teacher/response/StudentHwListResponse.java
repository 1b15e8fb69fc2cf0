/*
 * Response holding an ArrayList of StudentHomework entries and a total count kept separately from
 * the list size.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.ArrayList;

/**
 * 某个作业底下的学生作业列表返回值
 */
public class StudentHwListResponse extends BaseResponse{

    /**
     * 学生作业列表
     */
    public ArrayList<StudentHomework> studentHwList;

    public int totalCount;
}
