package com.zalbevia.teacher.response.vo.qb_question.vo;

/**
 * 前端 - one piece of a split fill-blank stem: type 1 text, type 2 a blank.
 */
public class QBSplitResult {
    public int type;
    public String str;
    // index of the blank among the stem's blanks
    public int blankIndex;
    // index of the candidate filled into this blank, -1 while empty
    public int candidateIndex = -1;
}
