/*
 * Wraps a list of QuestionSelection options in a single field.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class QuestionSelections {
    public List<QuestionSelection> selections;
}
