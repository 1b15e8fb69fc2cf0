/*
 * Parameters for opening a VAPP page: the page (one of the VAPP_PAGE_ constants), the classroom,
 * optional homework or battle ids, a config id and a noReady flag.
 */
package com.zalbevia.teacher.VAPPSdk.vo;

import com.blankj.utilcode.util.Utils;
import com.zalbevia.teacher.manager.GlobalSettings;

public class VAppParams {

    public String pageId;
    public long classroomId;
    public Integer classHomeworkId;
    public Long studentHomeworkId;
    public Long battleId;
    /**
     * Read from GlobalSettings each time an instance is created, using the application object from
     * Utils.
     */
    public String customConfigId = GlobalSettings.getCustomConfigId(Utils.getApp());
    public boolean noReady;

    public static final String VAPP_PAGE_TEACHER_PUBLISH = "page_teacher_publish";
    public static final String VAPP_PAGE_TEACHER_JUDGE = "page_teacher_judge";
    public static final String VAPP_PAGE_TEACHER_CLASS_HOMEWORK = "page_teacher_class_homework";
    public static final String VAPP_PAGE_STUDENT_HOMEWORK = "page_student_homework";
}
