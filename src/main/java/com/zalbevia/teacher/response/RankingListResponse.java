/*
 * Response holding a list of RankingList objects and an integer count of classes.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.RankingList;

import java.util.List;

public class RankingListResponse extends BaseResponse {

    public List<RankingList> rankingLists;

    /**
     * 班级数量
     */
    public int classCount;

}
