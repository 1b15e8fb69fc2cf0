/*
 * Response holding a list of Event objects together with a separate total count.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Event;

import java.util.List;

public class EventListResponse extends BaseResponse {
    public List<Event> events;

    public int totalCount;

}
