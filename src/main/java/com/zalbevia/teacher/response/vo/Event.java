/*
 * Data record for an event: timing, status, owner and participating organisations and classes,
 * tasks, steps, and several step counters. It has no methods.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Event {

    public static final byte TYPE_FINISH_HW = 1;
    public static final byte TYPE_COMPETITION = 2;
    /**
     * Status codes 1 to 6 for status.
     */
    public static final byte STATUS_UNCOMPLETED = 1; // 未完成
    public static final byte STATUS_UNPUBLISHED = 2; // 未发布
    public static final byte STATUS_PUBLISHED = 3; // 发布中
    public static final byte STATUS_RUNNING = 4;
    public static final byte STATUS_FINISHED = 5; // 已完成
    public static final byte STATUS_TERMINATED = 6;
    public long id;

    public String title;

    public String introduction;

    public long startTime;

    public long endTime;

    public long createTime;

    public byte ruleType;

    public String ruleTypeStr;

    public byte status;

    public long publishTime;

    public String coverUrl;

    public OrgBreif ownerOrg;
    /**
     * participateOrgs and orgBreifVOS are both OrgBreif lists, and participateClasses and
     * teacherRelatedClasses are both ClazzBrief lists; nothing here relates the lists in either
     * pair.
     */
    public List<OrgBreif> participateOrgs;
    public List<OrgBreif> orgBreifVOS;
    public List<ClazzBrief> participateClasses;

    public List<Task> taskVOS;
    public List<ClazzBrief> teacherRelatedClasses;
    public ParticipateConfig participateConfig;
    public String studentAppBackgroundImageUrl;
    public List<Step> steps;
    public int studentTaskFinishedCount;
    /**
     * Indexing steps with this value needs 0 <= currentStepIndex < steps.size(), and nothing in
     * this class checks that.
     */
    public int currentStepIndex;
    public int currentStepFinishedCombo;
    public FormConfig formConfig;
    public int studentStepFinishedCount;
    public int unpublishedStepCount;
    /**
     * A structured Introduction, kept apart from the introduction string above.
     */
    public Introduction introductionV2;

}
