/*
 * Holds a list of solution strings for a selection question.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import java.util.List;

public class SelectionAnswer {
    public List<String> solutions;
}
