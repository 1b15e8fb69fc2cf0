/*
 * BaseResponse subclass with a Topic list and a totalCount that is kept apart from the list's
 * size.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.List;

public class TopicListResponse extends BaseResponse {
    public int totalCount;

    public List<Topic> topicList;

}
