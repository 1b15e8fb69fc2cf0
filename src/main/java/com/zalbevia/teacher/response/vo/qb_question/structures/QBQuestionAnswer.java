/*
 * Holds an answer in two optional forms: selected ids and typed blank strings. The getters return
 * the stored references as they are; either or both may be null, and nothing prevents both from
 * being set.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class QBQuestionAnswer {
    private QuestionSelectionAnswer selectionAnswer;

    private InputStringAnswer inputStringAnswer;

    public QuestionSelectionAnswer getSelectionAnswer() {
        return selectionAnswer;
    }

    public void setSelectionAnswer(QuestionSelectionAnswer selectionAnswer) {
        this.selectionAnswer = selectionAnswer;
    }

    public InputStringAnswer getInputStringAnswer() {
        return inputStringAnswer;
    }

    public void setInputStringAnswer(InputStringAnswer inputStringAnswer) {
        this.inputStringAnswer = inputStringAnswer;
    }
}
