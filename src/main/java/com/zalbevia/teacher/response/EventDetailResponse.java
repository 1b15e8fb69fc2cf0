/*
 * Response that wraps a single Event object, extending BaseResponse.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Event;

public class EventDetailResponse extends BaseResponse {

    public Event event;
}
