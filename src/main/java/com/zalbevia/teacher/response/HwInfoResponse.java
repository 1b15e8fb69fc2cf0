/*
 * Response combining a homework, a student homework and a list of default comments, each pairing a
 * nullable score ratio with comment strings.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.DefaultComment;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.StudentHomework;

import java.util.List;

public class HwInfoResponse extends BaseResponse {
    public Homework homework;
    public StudentHomework studentHomework;
    public List<DefaultComment> defaultComments;
}
