package com.zalbevia.teacher.response.vo;

public class VAppConfig {
    /**
     * Distinct integer codes for web page entries; 9 is skipped between 8 and 10. A new ID must
     * not repeat any value listed here.
     */
    public static final int ID_STUDENT_QB_STUDENT_HW_DETAIL = 1; // 学生端 题库作业 学生作业详情
    public static final int ID_TEACHER_QB_HW_PUBLISH = 2; // 教师端 题库作业发布
    public static final int ID_TEACHER_QB_STUDENT_HW_DETAIL = 3; //教师端 题库作业 学生作业详情
    public static final int ID_TEACHER_QB_HW_DETAIL = 4; //教师端 题库作业 作业详情
    public static final int ID_TEACHER_BEFORE_LESSON_HW_PUBLISH = 5; //教师端 课前作业 布置
    public static final int ID_TEACHER_CLASS_HW_STAT = 6; //教师端 班级作业统计
    public static final int ID_TEACHER_CUSTOMIZED_HW_PUBLISH = 7; //教师端 定制化作业发布
    public static final int ID_TEACHER_INTERACTIVE_VIDEO_HW_PUBLISH = 8; //教师端-课堂互动-互动视频作业发布
    public static final int ID_TEACHER_KET_HW_PUBLISH = 10; //教师端 KET作业发布
    public static final int ID_TEACHER_VOCABULARY_MASTERY = 11; //教师端 词汇掌握度
    public static final int ID_TEACHER_KET_HW_REPORT = 12; //教师端 KET作业报告
    public static final int ID_TEACHER_POCKET_BOOK_HOME = 13; //教师端 口袋书首页
    public static final int ID_TEACHER_CLASS_STAT_LIST = 14; //教师端 班级数据统计
    public static final int ID_STUDENT_INTERACT_CLASS_BATTLE = 15; // 学生进入课堂对战
    public static final int ID_TEACHER_INTERACT_CLASS_BATTLE = 16; // 教师进入课堂对战
    public static final int ID_TEACHER_INTERACT_CLASS_TEXT_READ = 17; // 教师进入课堂阅读文章
    public static final int ID_TEACHER_LY_HW_PUBLISH = 18; // 教师端 LY作业发布

    public String webPageUrl;

}
