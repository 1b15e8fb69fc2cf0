/*
 * BaseResponse subclass that carries a single Topic in its public topic field.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Topic;

public class TopicDetailResponse extends BaseResponse {

    public Topic topic;

}
