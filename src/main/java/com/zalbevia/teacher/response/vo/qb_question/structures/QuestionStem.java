/*
 * A stem given as a list of media items, kept by reference behind plain accessors.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class QuestionStem {
    private List<MediaItem> items;

    public List<MediaItem> getItems() {
        return items;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }
}
