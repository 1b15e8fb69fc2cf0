/*
 * Response holding a list of TeacherMessage entries plus a total count stored separately from the
 * list.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.TeacherMessage;

import java.util.List;

public class MessageListResponse extends BaseResponse {

    /**
     * 老师消息列表
     */
    public List<TeacherMessage> teacherMessageList;

    public int totalCount;
}
