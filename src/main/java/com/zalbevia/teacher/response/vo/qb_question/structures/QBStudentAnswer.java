/*
 * Records one student's answer to a question-bank question. Its byte codes for answer type and
 * status are stored in the int fields type and status. It also carries grading data: a score, a
 * comment as text or audio, and the media or image the student submitted.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class QBStudentAnswer {
    public final static byte TYPE_AUDIO = 1;
    public final static byte TYPE_VIDEO = 2;
    public final static byte TYPE_AUDIO_MERGED_VIDEO = 3; // 将音频与图片合成为视频
    public final static byte TYPE_SELECTION = 4;
    public final static byte TYPE_FILL_BLANK = 5;
    public final static byte TYPE_TEXT_INPUT = 6;
    public final static byte TYPE_TRUE_OR_FALSE = 7;
    public final static byte TYPE_FILL_BLANK_AUDIO = 6;
    public final static byte TYPE_IMAGE = 8;

    // 状态
    public final static byte STATUS_PUBLISHED = 1; // 已发布
    public final static byte STATUS_FINISHED = 2; // 已完成  - 可以批改
    public final static byte STATUS_JUDGED = 3; // 已批阅
    public final static byte STATUS_DELETED = -1; // 已删除


    public static final int CMTTYPE_AUDIO = 1; //音频评论

    public long id;
    public int topicId;
    public int questionId;
    /**
     * Holds a TYPE_ code; the byte constants widen to int when assigned here.
     */
    public int type; // 答案类型
    public int status;
    public int studentHwId; // 学生作业id
    public int studentId; // 学生id
    public long createTime; // 创建时间
    public long judgeTime; // 批复时间
    /**
     * Integer rather than int, so null means no comment type is set; CMTTYPE_AUDIO is the only
     * value defined in this class.
     */
    public Integer commentType; // 评论类型
    public Integer score; // 分数
    public String comment; // 准确评论
    public String commentUrl; // 评论url, commentType = CMTTYPE_AUDIO时有该值

    public String mediaUrl; // 视频、音频时有该值
    public String imageUrl; // 照片类型有该值

    public QBQuestionAnswer qbAnswer;
}
