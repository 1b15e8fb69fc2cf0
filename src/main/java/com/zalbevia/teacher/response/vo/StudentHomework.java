/*
 * Holds one student's copy of a homework: status, score, teacher comments as text and audio,
 * rejection and reminder state, timing, and the linked student, teacher and homework objects.
 * Boxed fields such as score, finishTime and judgeTime may be null, while primitive fields default
 * to 0 or false.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class StudentHomework {

    /**
     * Compared against medalType, which is boxed and so may also be null.
     */
    public static final Integer MEDAL_TYPE_GOOD = 1;

    //HW 状态
    public static final byte STATUS_PUBLISHED = 1;
    public static final byte STATUS_FINISHED = 2;
    public static final byte STATUS_JUDGED = 3;
    public static final byte STATUS_ABANDON = 4;
    public static final byte STATUS_DELETED = -1;

    // 官方默认优秀分数标准
    public static final double IFLY_DEFAULT_EXCELLENT = 4;
    /**
     * These defaults sit on a scale whose full score is IFLY_FULL_SCORE, 5; the per-homework
     * thresholds at the end of the class are boxed.
     */
    public static final double IFLY_DEFAULT_GOOD = 2.5;
    public static final double IFLY_FULL_SCORE = 5;

    /**
     * 作业所在班的Id
     */
    public Integer classId;
    public int homeworkId;
    public int classHomeworkId;
    public Integer teacherId;
    public Byte type;

    public Integer score;
    public Integer fullScore;
    public boolean isTeacherViewed;
    public String comment; //老师评语
    public List<String> audioNameList;
    public List<String> nativeAudioNameList;
    public List<Integer> nativeLengthList;
    public List<Integer> lengthList;
    public MediaData audioCmtData; //老师音频评语
    public List<MediaData> audioCmtDataList;
    public Integer credit;

    /**
     * 单词掌握率
     */
    public double masterWordRate;

    /**
     * 作业勋章，1 优秀
     */
    public Integer medalType;
    public boolean isRejectable;
    public Long lastRemindTime; //最近催作业的时间

    public MediaData audioRejData; //音频退回
    public boolean isRejected; //作业是否退回
    public String rejectText;

    /**
     * 作业分享封面
     */
    public String coverUrl;

    /**
     * Unlike the int homeworkId and classHomeworkId, id is a long.
     */
    public long id;
    public boolean showHwShowConfig; //是否需要作业秀配置
    public boolean teacherEnableHwShow; //老师开启作业秀功能
    public String title;
    public long publishTime;
    public boolean isExercise; //是否为练习

    /**
     * 老师点评时的推荐分数
     */
    public Integer suggestScore;

    /**
     * 作业截止时间
     */
    public Long deadlineTime;
    public Student student;
    /**
     * 学生提交时间
     */
    public Long finishTime;
    public int studentId;
    public byte mode; //作业模块
    /**
     * 作业提交的总时长
     */
    public long practiceLength; //作业练习总时长
    public Long judgeTime;
    public Teacher teacher;
    public Homework homework;

    /**
     * 总布置次数
     */
    public Integer totalPublishCount;

    /**
     * 总完成次数
     */
    public int totalFinishedCount;

    /**
     * 作业正确率
     */
    public double practiceCorrectRate; //作业练习准确率
    public Long updateTime;
    public boolean isSelected; //本地变量 是否选中
    public byte status;
    public Double iflyGoodThreshold; //讯飞良好阈值，可能为空值
    public Double iflyExcellentThreshold; //讯飞优秀阈值，可能为空
}
