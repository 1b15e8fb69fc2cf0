package com.zalbevia.teacher.response.vo;

import java.util.List;

public class ArrangeData {
    /**
     * Layout of the selection pool: 1 letters, 2 words.
     */
    public int type;
    public List<ArrangeSelection> arrangeSelections;

    //前端
    public List<ArrangeBlank> arrangeBlanks;
}
