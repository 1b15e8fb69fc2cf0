/*
 * One read attempt: question id, long score, audio URL, creation time and per-word scores with
 * nullable Double values.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import java.util.List;

public class TextReadSolution {
    public long questionId;
    public long score;
    public String audioUrl;
    public long createTime;
    public List<WordScore> wordScores;
}
