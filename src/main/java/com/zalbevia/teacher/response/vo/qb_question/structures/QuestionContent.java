/*
 * Groups a stem, its selection options and its candidate words, each behind a plain getter and
 * setter that stores the reference unchanged. Any of the three can be null, so callers must check
 * the part their question type relies on.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class QuestionContent {
    // 题干
    private QuestionStem stem;

    // 选项
    private QBQuestionSelection selection;

    // 选词填空的候选词
    private SelectTextCandidates selectTextCandidates;

    public QuestionStem getStem() {
        return stem;
    }

    public void setStem(QuestionStem stem) {
        this.stem = stem;
    }

    public QBQuestionSelection getSelection() {
        return selection;
    }

    public void setSelection(QBQuestionSelection selection) {
        this.selection = selection;
    }

    public SelectTextCandidates getSelectTextCandidates() {
        return selectTextCandidates;
    }

    public void setSelectTextCandidates(SelectTextCandidates selectTextCandidates) {
        this.selectTextCandidates = selectTextCandidates;
    }
}
