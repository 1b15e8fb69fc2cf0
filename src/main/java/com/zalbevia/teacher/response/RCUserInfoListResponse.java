/*
 * Response listing RCUserInfo entries, each holding a user id, a name and a portrait URL.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.RCUserInfo;

import java.util.List;

public class RCUserInfoListResponse extends BaseResponse {
    public List<RCUserInfo> userInfos;
}
