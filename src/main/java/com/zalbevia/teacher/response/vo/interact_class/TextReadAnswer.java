/*
 * Holds a list of text read solutions in one field.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import java.util.List;

public class TextReadAnswer {
    public List<TextReadSolution> solutions;
}
