/*
 * Response bundling a Teacher and their Organization with further data: a course-entrance flag,
 * focus pictures, micro-lesson cover URLs, the latest changelog version string, and a Liveroom to
 * reconnect to.
 */
package com.zalbevia.teacher.response;

import com.zalbevia.network.BaseResponse;
import com.zalbevia.teacher.response.vo.FocusPicture;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.teacher.response.vo.Teacher;

import java.util.List;

public class TeacherInfoResponse extends BaseResponse {

    public Teacher teacher;

    public Organization organization;

    /**
     * 是否显示课程入口
     */
    public boolean showCourseEntrance;

    public List<FocusPicture> focusPictureList;

    public List<String> microLessonCoverUrlList;

    /**
     * 当前最新的文案变更内容版本号
     */
    public String lastChangelogVersion;

    /**
     * 重连直播间
     */
    public Liveroom reconnectLiveroom;
}
