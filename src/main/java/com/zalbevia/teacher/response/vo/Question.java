/*
 * Models one exercise question: its texts, media links, answer, and per-kind payloads such as
 * fill-blank, selection and true-or-false data. resolveQuestionAnswered branches on answerType. It
 * checks for a recording file on disk, for selection flags, or for blank fills, depending on the
 * kind. The two blank helpers walk fillBlankData.splitResults and keep only entries whose type is
 * 2, so fillBlankData must be set before either is called.
 */
package com.zalbevia.teacher.response.vo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Question {

    public static final byte TYPE_AUDIO = 1;
    public static final byte TYPE_TIMELINE = 2;
    public static final byte TYPE_TEXT = 3;
    public static final byte TYPE_CLICK_READ = 4;
    public static final byte TYPE_SELECTION = 5;
    public static final byte TYPE_QA = 6;
    public static final byte TYPE_FILL_BLANK = 7;
    public static final byte TYPE_TRUE_OR_FALSE = 8;
    public static final byte TYPE_TEXT_INPUT = 9;
    public static final byte TYPE_ARRANGE_SINGLE_QUESTION = 11;
    public static final byte TYPE_MULTI_ANSWER = 12;

    /**
     * 语音评测参数
     * 语音评测接口参数为String时，则为该值，否则若为Object数组，则为该值
     */
    public static final byte CHIVOX_TEXT_TYPE_UNDEFINED = 0;
    public static final byte CHIVOX_TEXT_TYPE_STRING = 1;
    public static final byte CHIVOX_TEXT_TYPE_OBJECT = 2;

    public int id;

    public String foreignText;
    public String crForeignText; //纠错版题目文本

    //前端
    public String nativeText;
    public int nativeIndex;

    public String imageUrl;
    public String mediaUrl;

    public String correctArrangeId;
    public String localAudioPath;
    public String localTopicImagePath;
    public String analysis;
    public String audioUrl;
    public String answerExplain;
    // 语音评测需要参数  检查使用
    public Map<String, String> iflyWordMap;
    public byte status;
    public byte type;
    public Timeline timeline;
    public Answer answer;
    public List<Answer> answerList;
    public String answerFilePath;
    public List<Byte> markTypes;
    public QuestionSelections questionSelections;
    public long createTime;
    public FillBlankData fillBlankData;
    public ClickReadInfo clickReadInfo;
    public TrueOrFalseData trueOrFalseData;
    public QAData qaData;
    public TextInputData textInputData;
    public boolean nativeIsCommented;
    //配音视频
    public DubConfig dubConfig; //配音视频试题的配置信息

    // 是否支持自动评测
    public Boolean enableAutoEvaluation;

    /**
     * answerType draws on the same TYPE_ constants as type, but resolveQuestionAnswered branches
     * only on answerType.
     */
    public byte answerType; //答案的类型
    public int topicId;
    public Byte idx; //在topic中的顺序
    public boolean isUnSelected; //是否未选中

    /**
     * resolve是否被回答
     *
     * @return
     */
    public boolean resolveQuestionAnswered() {
        boolean isAnswered;
        // For these kinds the question counts as answered only when answerFilePath is set and a
        // file exists there at call time, so a deleted recording makes it unanswered again.
        if (this.answerType == Question.TYPE_AUDIO || this.answerType == Question.TYPE_TEXT || this.answerType == Question.TYPE_TIMELINE) {
            if (answerFilePath == null) {
                isAnswered = false;
            } else {
                isAnswered = new File(answerFilePath).exists();
            }
        } else if (this.answerType == Question.TYPE_CLICK_READ) { //单选或多选
            isAnswered = false;
            // Answered as soon as one selection is flagged; questionSelections and its selections
            // list must be non-null here.
            for (QuestionSelection qs : this.questionSelections.selections) {
                if (qs.isSelected) {
                    isAnswered = true;
                    break;
                }
            }
        } else if (this.answerType == Question.TYPE_SELECTION) {
            // Builds one string per blank, taking the filled candidate or an empty string for
            // index -1. For example, indexes [0, -1] with candidates ["cat"] give ["cat", ""], so
            // the question is unanswered. An empty candidate string also counts as unfilled. With
            // no blanks the list is empty and the question counts as answered.
            List<String> results = new ArrayList<>();
            List<SplitResult> splitResults = this.resolveBlankSplitResults();
            for (SplitResult sr : splitResults) {
                if (sr.filledCandidateIdx != -1) {
                    results.add(this.fillBlankData.candidates.get(sr.filledCandidateIdx));
                } else {
                    results.add("");
                }
            }
            isAnswered = results.contains("") ? false : true;
        } else {
            // Every other answerType is answered exactly when an answer object is attached.
            isAnswered = this.answer != null;
        }

        return isAnswered;
    }

    /**
     * resolve所有填空格
     *
     * @return
     */
    public List<SplitResult> resolveBlankSplitResults() {
        // Returns a new list in source order, so callers can change it without touching
        // fillBlankData.splitResults.
        List<SplitResult> blankSplitResults = new ArrayList<>();
        for (SplitResult splitResult : this.fillBlankData.splitResults) {
            if (splitResult.type == 2) blankSplitResults.add(splitResult);
        }
        return blankSplitResults;
    }

    /**
     * resolve填空题答案字符串
     *
     * @return
     */
    public List<String> resolveFillBlankAnswerStrs() {
        List<String> fillStrs;
        // A stored answer's fillStrs wins and is returned as that same list object, so any change
        // the caller makes lands in the answer.
        if (this.answer != null && this.answer.fillStrs != null) {
            fillStrs = this.answer.fillStrs;
        } else {
            fillStrs = new ArrayList<>();

            // Otherwise builds one string per type-2 entry: any negative filledCandidateIdx yields
            // an empty string, else the candidate text. For example, indexes [1, -1] with
            // candidates ["a", "b"] give ["b", ""].
            for (SplitResult splitResult : fillBlankData.splitResults) {
                if (splitResult.type != 2) continue;
                if (splitResult.filledCandidateIdx < 0) {
                    fillStrs.add("");
                } else {
                    fillStrs.add(fillBlankData.candidates.get(splitResult.filledCandidateIdx));
                }
            }
        }
        return fillStrs;
    }
}
