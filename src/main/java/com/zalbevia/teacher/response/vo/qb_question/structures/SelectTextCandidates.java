/*
 * Candidate words for select-and-fill questions, stored as a list by reference behind a plain
 * getter and setter.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class SelectTextCandidates {
    private List<String> candidates;

    public List<String> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<String> candidates) {
        this.candidates = candidates;
    }
}
