package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;

/**
 * 班级作业情况返回值
 */
public class ClassHwInfoResponse extends BaseResponse{

    /**
     * 班级作业信息
     */
    public ClassHomework classHomework;

}
