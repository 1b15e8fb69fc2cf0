/*
 * Nullable sentence score, per-word scores, and a rejection flag with its text.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class KdxfEvalResult {
    public Double sentenceScore;
    public List<WordScore> wordScores;
    public boolean isRejected;
    public String rejectText;
}
