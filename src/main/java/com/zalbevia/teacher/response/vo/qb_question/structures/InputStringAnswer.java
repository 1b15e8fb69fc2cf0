/*
 * Holds one InputStringSingleBlankAnswer per blank in a list; the setter stores the caller's list
 * reference rather than a copy.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class InputStringAnswer {
    private List<InputStringSingleBlankAnswer> blanks;

    public List<InputStringSingleBlankAnswer> getBlanks() {
        return blanks;
    }

    public void setBlanks(List<InputStringSingleBlankAnswer> blanks) {
        this.blanks = blanks;
    }
}
