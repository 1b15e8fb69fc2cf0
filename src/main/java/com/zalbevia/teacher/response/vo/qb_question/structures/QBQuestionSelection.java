/*
 * Ordered list of selectable items, kept by reference behind a plain getter and setter.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class QBQuestionSelection {
    private List<QuestionSelectionItem> items;

    public List<QuestionSelectionItem> getItems() {
        return items;
    }

    public void setItems(List<QuestionSelectionItem> items) {
        this.items = items;
    }
}
