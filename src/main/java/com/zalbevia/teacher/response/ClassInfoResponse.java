/*
 * Response with one class plus the teacher's remaining credit count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;

public class ClassInfoResponse extends BaseResponse {
    public Clazz clazz;
    public int teacherRemainingCredit;
}
