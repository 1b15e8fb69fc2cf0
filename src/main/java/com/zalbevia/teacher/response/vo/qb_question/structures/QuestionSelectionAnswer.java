/*
 * Ids of the selected items, stored by reference behind a plain getter and setter.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class QuestionSelectionAnswer {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
