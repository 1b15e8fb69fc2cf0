/*
 * Response holding a list of Changelog entries and a separate total count field.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Changelog;

import java.util.List;

public class ChangeLogListResponse extends BaseResponse {
    public int totalCount;

    public List<Changelog> changelogList;
}
