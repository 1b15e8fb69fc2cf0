/*
 * Result of a speech evaluation: a sentence score, per-word scores, and a rejection flag with its
 * text. The three constructors each fill a different subset of these.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class GeneralEvalResult {

    /**
     * The 0.0 default holds only for the no-arg constructor; the other two assign their argument,
     * which may be null.
     */
    public Double sentenceScore = 0d;

    public List<WordScore> wordScores;
    public boolean isRejected;

    public String rejectText;

    /**
     * Leaves isRejected false and rejectText null.
     */
    public GeneralEvalResult(Double sentenceScore, List<WordScore> wordScores) {
        this.sentenceScore = sentenceScore;
        this.wordScores = wordScores;
    }

    public GeneralEvalResult(Double sentenceScore, List<WordScore> wordScores, boolean isRejected, String rejectText) {
        this.sentenceScore = sentenceScore;
        this.wordScores = wordScores;
        this.isRejected = isRejected;
        this.rejectText = rejectText;
    }

    public GeneralEvalResult() {
    }
}
