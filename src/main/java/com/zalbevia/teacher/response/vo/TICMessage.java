/*
 * Carries the payload of a classroom message: video resolution and visibility levels, an on/off
 * status, answer index lists, and a free-form data map.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;
import java.util.Map;

public class TICMessage {

    public static final String KEY_ID = "id";
    public static final String KEY_QUESTION_ID = "question_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_SOLUTIONS = "solutions";

    public static final byte STATUS_FALSE = 1;
    public static final byte STATUS_TRUE = 2;

    public byte studentVideoResolutionLevel; //学生端视频流清晰程度
    public byte teacherVideoResolutionLevel; //教师端视频流清晰程度
    public byte videoVisibleLevel; //视频显示的层级

    public byte currentStatus;
    public List<Integer> rightAnswerIndexList; //配置好的正确答案的索引集合
    public List<Integer> answerResponseIndexList; //作答问题时的学生答案的索引集合
    public int selectionSize;
    public String answererId; //作答学生的id

    /**
     * Maps true to STATUS_TRUE and false to STATUS_FALSE, the two values getEnableByCurrentStatus
     * tells apart.
     */
    public void setCurrentStatusByEnable(boolean b) {
        this.currentStatus = b ? STATUS_TRUE : STATUS_FALSE;
    }

    /**
     * A fresh object holds 0, which is neither status, so this returns false until a status is
     * set.
     */
    public boolean getEnableByCurrentStatus() {
        return this.currentStatus == STATUS_TRUE;
    }

    public Map<String, Object> data;

}
