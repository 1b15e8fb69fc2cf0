/*
 * Response bundling an existing record, held as a Liveroom in recordVideo, with the option lists
 * for updating it: selectable show types as bytes, classes, liveroom tags and organizations.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.LiveroomTag;
import com.zalbevia.teacher.response.vo.Organization;

import java.util.List;

/**
 * 直播间预更新数据返回
 */
public class RecordPreUpdateResponse extends BaseResponse{

    public Liveroom recordVideo;

    /**
     * 可选择类型列表
     */
    public List<Byte> showTypes;

    /**
     * 可选择班级列表
     */
    public List<Clazz> classes;

    /**
     * 标签列表
     */
    public List<LiveroomTag> liveroomTags;

    /**
     * 机构列表
     */
    public List<Organization> orgs;

}
