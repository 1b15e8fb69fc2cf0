/*
 * Response carrying a class list under clazzList, the same element type ClassListResponse uses.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;

import java.util.List;

public class RCClassListResponse extends BaseResponse {
    public List<Clazz> clazzList;
}
