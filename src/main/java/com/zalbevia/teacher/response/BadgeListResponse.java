/*
 * Response that wraps a list of Badge objects on top of BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Badge;

import java.util.List;

public class BadgeListResponse extends BaseResponse {

    public List<Badge> badgeList;
}
