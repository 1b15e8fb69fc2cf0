/*
 * Describes a question-bank question as a JavaBean, with private fields behind get/set pairs. A
 * question can nest child questions of the same class, forming a tree. It carries its content,
 * solution, tags, explanation and the student answers attached to it. The only derived value is
 * isCanAnswerOfQuestion, which depends on solution alone.
 */
package com.zalbevia.teacher.response.vo.qb_question.vo;

import com.zalbevia.teacher.response.vo.qb_question.structures.QBStudentAnswer;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionContent;
import com.zalbevia.teacher.response.vo.qb_question.structures.QuestionSolution;

import java.util.List;

public class QBQuestion extends BaseVO {
    private long id;

    private byte type;

    private byte defaultInteractionType;

    private String title;

    private byte contentType;

    private int defaultScoreRatio;

    private QuestionContent content;

    private QuestionSolution solution;

    // 子题
    private List<QBQuestion> subQuestions;

    private List<Tag> tags;

    //解析
    private String explanation;

    //学生答案
    private List<QBStudentAnswer> studentAnswers;

    //添加 为本地添加做标志
    private boolean localIsConfirmed;

    public boolean isLocalIsConfirmed() {
        return localIsConfirmed;
    }

    public void setLocalIsConfirmed(boolean localIsConfirmed) {
        this.localIsConfirmed = localIsConfirmed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getDefaultInteractionType() {
        return defaultInteractionType;
    }

    public void setDefaultInteractionType(byte defaultInteractionType) {
        this.defaultInteractionType = defaultInteractionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getContentType() {
        return contentType;
    }

    public void setContentType(byte contentType) {
        this.contentType = contentType;
    }

    public int getDefaultScoreRatio() {
        return defaultScoreRatio;
    }

    public void setDefaultScoreRatio(int defaultScoreRatio) {
        this.defaultScoreRatio = defaultScoreRatio;
    }

    public QuestionContent getContent() {
        return content;
    }

    public void setContent(QuestionContent content) {
        this.content = content;
    }

    public QuestionSolution getSolution() {
        return solution;
    }

    public void setSolution(QuestionSolution solution) {
        this.solution = solution;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this question's children.
     */
    public List<QBQuestion> getSubQuestions() {
        return subQuestions;
    }

    public void setSubQuestions(List<QBQuestion> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<QBStudentAnswer> getStudentAnswers() {
        return studentAnswers;
    }

    public void setStudentAnswers(List<QBStudentAnswer> studentAnswers) {
        this.studentAnswers = studentAnswers;
    }

    /**
     * Returns true exactly when solution is non-null. A question with no solution set yields
     * false, while any solution object, even an empty one, yields true.
     */
    public boolean isCanAnswerOfQuestion() {
        return getSolution() != null;
    }
}
