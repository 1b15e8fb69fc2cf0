/*
 * Keeps the list reference handed to the setter, so later changes to that list show up through the
 * getter.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

/**
 * The accepted strings for one blank.
 */
public class InputStringSingleBlankSolution {
    private List<String> strings;

    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }
}
