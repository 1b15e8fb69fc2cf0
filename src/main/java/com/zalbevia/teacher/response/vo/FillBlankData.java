package com.zalbevia.teacher.response.vo;

import java.util.List;

public class FillBlankData {
    public List<String> candidates;
    public List<SplitResult> splitResults;

    //前端 - for each candidate, the blank it fills, -1 when unused
    public List<Integer> candidatesAtBlank;
}
