/*
 * A nullable score ratio paired with a list of comment strings.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class DefaultComment {
    public Double scoreRatio;
    public List<String> comments;
}
