/*
 * Per-blank solution list, shaped like the blanks of InputStringAnswer, stored and returned by
 * reference through plain accessors.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class InputStringSolution {
    private List<InputStringSingleBlankSolution> blanks;

    public List<InputStringSingleBlankSolution> getBlanks() {
        return blanks;
    }

    public void setBlanks(List<InputStringSingleBlankSolution> blanks) {
        this.blanks = blanks;
    }
}
