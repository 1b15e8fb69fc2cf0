/*
 * Response whose only field is an integer total, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;

public class ExerciseUnjudgedCountResponse extends BaseResponse {

    /**
     * 待批改总数
     */
    public int totalCount;

}
