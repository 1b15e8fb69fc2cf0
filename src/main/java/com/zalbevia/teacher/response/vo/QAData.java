/*
 * Holds a list of candidate strings in one public field.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class QAData {
    public List<String> candidates;
}
