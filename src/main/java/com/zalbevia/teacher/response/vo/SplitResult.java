package com.zalbevia.teacher.response.vo;

public class SplitResult {
    /**
     * 1 plain text, 2 blank.
     */
    public int type;
    public String str;

    //前端 - index of the candidate filled into this blank, -1 while empty
    public int filledCandidateIdx = -1;
    public int originIndex;
    public int noEnterIndex;
}
