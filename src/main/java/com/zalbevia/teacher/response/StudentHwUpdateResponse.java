package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.StudentHomework;

/**
 * 点评更新返回值
 */
public class StudentHwUpdateResponse extends BaseResponse {

    /**
     * 更新状态后返回值
     */
    public StudentHomework studentHomework;
}
