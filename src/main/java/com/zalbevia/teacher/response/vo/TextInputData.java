package com.zalbevia.teacher.response.vo;

import java.util.List;
import java.util.Map;

public class TextInputData {
    public List<SplitResult> splitResults;

    //前端 - split result position to index in the answer's textInputStrs
    public Map<Integer, Integer> blankPositionMap;
}
