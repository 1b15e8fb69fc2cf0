package com.zalbevia.teacher.response.vo.interact_class;

import com.zalbevia.teacher.response.vo.IMUser;

/**
 * One student's reading of a text question, shown in the read result list.
 */
public class TextReadInf {
    public IMUser user;
    public TextReadSolution textReadSolution;
}
