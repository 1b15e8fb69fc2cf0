/*
 * Holds one in-class quiz: its classroom, its type and status codes, and the question as raw JSON
 * and as typed objects, with the answers collected for it.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import java.util.List;

public class ClassroomQuiz {
    public static final byte TYPE_SELECTION = 1; // 选择
    public static final byte TYPE_TEXT_READ = 2; // 文段朗读

    public static final byte STATUS_STARTED = 1; // 开始
    public static final byte STATUS_FINISHED = 2; // 完成
    public static final byte STATUS_INTERRUPTED = 3; // 中断

    public long id;
    public long classroomId;
    public byte type;
    public byte status;
    public long createTime;

    /**
     * Nothing in this class parses questionJson into selectionQuestion or textReadQuestion, so
     * each must be set on its own.
     */
    public String questionJson;

    public List<ClassroomQuizAnswer> answers;

    public SelectionQuestion  selectionQuestion;
    public TextReadQuestion textReadQuestion;
}
