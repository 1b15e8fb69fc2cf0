/*
 * Response supplying the choices offered before a live room is created: allowed show types as
 * bytes, tag options, selectable classes, organizations, default cover URLs, and a hint text about
 * classes that cannot be chosen.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.LiveroomTag;
import com.zalbevia.teacher.response.vo.Organization;

import java.util.List;

public class LiveroomPreCreateResponse extends BaseResponse {

    /**
     * 可选的类型
     */
    public List<Byte> showTypes;

    /**
     * 视频标签
     */
    public List<LiveroomTag> liveroomTags;

    /**
     * 可选择的班级列表
     */
    public List<Clazz> classes;

    /**
     * 不可上课班级提示语
     */
    public String hintText;

    /**
     * 机构列表
     */
    public List<Organization> orgs;

    /**
     * 默认封面列表
     */
    public List<String> defaultCoverUrls;

}
