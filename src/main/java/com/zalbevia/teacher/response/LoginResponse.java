/*
 * Response carrying one Teacher object along with BaseResponse's fields.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Teacher;

public class LoginResponse extends BaseResponse {
    public Teacher teacher;
}
