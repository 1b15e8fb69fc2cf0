/*
 * Response with one boolean flag telling whether the entrance is open.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

/**
 * 老师班级统计接口入口状态
 */
public class ClassStatEntranceStatusResponse extends BaseResponse {
    public boolean teacherStatEntranceOpen;
}
