package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.interact_class.ClassroomQuiz;

/**
 * 老师测验返回值
 */
public class QuizDetailResponse extends BaseResponse{
    /**
     * 测验信息
     */
    public ClassroomQuiz quiz;
}
