/*
 * Response that carries a single Changelog object, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Changelog;

public class ChangelogDetailResponse extends BaseResponse {

    public Changelog changelog;

}
