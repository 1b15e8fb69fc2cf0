/*
 * Wraps one message with its action code, sender role and id, a text message, the user ids it acts
 * on, and an optional TICMessage payload. actionType takes one of the ACTION_TYPE_ codes,
 * fromRoleType one of the ROLE_TYPE_ codes, and type either TYPE_DEFAULT or TYPE_OTHER.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class TICMsgEntity {

    /**
     * Codes are grouped by range: 1 and 2 are general, 10 to 24 are classroom controls, and 101 to
     * 107 are quiz steps. 1000 is member state, 2000 closes dialogs, 8888 is the heartbeat, and
     * 10001 to 10004 are battle steps.
     */
    public static final int ACTION_TYPE_SEND_MSG_COMMON = 1; //通用发送消息

    public static final int ACTION_TYPE_CLOSE_ALL_DIALOG = 2000; //关闭所有的dialog

    public static final int ACTION_TYPE_GIVE_GIFT_FLOWER = 2; //赠送赞/赠送鲜花

    public static final int ACTION_TYPE_MEMBER_STATE_CHANGE = 1000; //成员状态变化

    public static final int ACTION_TYPE_BATTLE_CREATED = 10001; //创建对战房间
    public static final int ACTION_TYPE_BATTLE_PREPARED = 10002; //准备好开始对战
    public static final int ACTION_TYPE_BATTLE_START_LOADING = 10003; //开始对战
    public static final int ACTION_TYPE_BATTLE_INTERRUPT = 10004; //中断对战

    public static final int ACTION_TYPE_CREATE_QUIZ = 101;  //创建小测
    public static final int ACTION_TYPE_CREATE_QUIZ_V2 = 104;  //创建小测第二个版本
    public static final int ACTION_TYPE_QUIZ_UPDATE_ANSWER = 102;  //更新小测中的学生答案
    public static final int ACTION_TYPE_FINISH_QUIZ = 103;  //小测结束
    public static final int ACTION_TYPE_QUIZ_START_READ = 106;  //开始朗读
    public static final int ACTION_TYPE_QUIZ_STOP_READ = 107;  //结束朗读
    /**
     * Quiz codes are not declared in numeric order: switching the question is 105, between the
     * second quiz version 104 and start reading 106.
     */
    public static final int ACTION_TYPE_QUIZ_SWITCH_QUESTION = 105; //切换小测中的试题

    public static final int ACTION_TYPE_HEARTBEAT = 8888; //心跳

    public static final int ACTION_TYPE_ENABLE_WALL = 10; //开关词汇墙
    public static final int ACTION_TYPE_ENABLE_BOARD = 11; //开关黑板
    public static final int ACTION_TYPE_ENABLE_AUDIO = 12; //开关语音
    public static final int ACTION_TYPE_ENABLE_VIDEO = 14; //开关视频
    public static final int ACTION_TYPE_VIDEO_STREAM = 15; //视频流
    public static final int ACTION_TYPE_ENABLE_RAISE_HAND = 16; //开关举手
    public static final int ACTION_TYPE_INITIATE_QUESTION  = 18; // 发起提问
    public static final int ACTION_TYPE_RESPOND_QUESTION  = 19; // 响应提问
    public static final int ACTION_TYPE_START_SELECT_STUDENT  = 20; // 开始选择学生
    public static final int ACTION_TYPE_FINISH_SELECT_STUDENT  = 21; // 结束选择学生
    public static final int ACTION_TYPE_END_QUESTION = 22; // 结束提问
    public static final int ACTION_TYPE_CHANGE_VIDEO_RESOLUTION_LEVEL = 23; //改变摄像头采集清晰度
    public static final int ACTION_TYPE_CHANGE_VIDEO_VISIBLE_LEVEL = 24; //改变视频可见性

    public static final byte ROLE_TYPE_TEACHER = 1;
    public static final byte ROLE_TYPE_STUDENT = 2;
    public static final byte ROLE_TYPE_SYSTEM = 3; //系统

    public static final byte TYPE_DEFAULT = 0;
    public static final byte TYPE_OTHER = 1;

    /**
     * Any comparison of actionType depends on these exact numbers, so each code must stay distinct
     * from the others.
     */
    public int actionType;
    public byte type;
    public byte fromRoleType; //发送方的角色类型
    public String fromUserId; //发件方的id
    public String message; //字符串消息
    public List<String> handleUserIds; //对那些用户进行X操作

    public TICMessage ticMessage;
}
