/*
 * Solution with a selection part and an input-string part, the same two forms QBQuestionAnswer
 * uses; getters return the stored references, and either part can be null.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class QuestionSolution {
    private SelectionSolution selectionSolution;

    private InputStringSolution inputStringSolution;

    public SelectionSolution getSelectionSolution() {
        return selectionSolution;
    }

    public void setSelectionSolution(SelectionSolution selectionSolution) {
        this.selectionSolution = selectionSolution;
    }

    public InputStringSolution getInputStringSolution() {
        return inputStringSolution;
    }

    public void setInputStringSolution(InputStringSolution inputStringSolution) {
        this.inputStringSolution = inputStringSolution;
    }
}
