/*
 * Response listing Clazz objects together with one integer total count, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

public class StudentExerciseStatResponse extends BaseResponse {

    public List<Clazz> clazzList;

    /**
     * 批改总数
     */
    public int totalCount;

}
