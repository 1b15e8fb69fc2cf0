/*
 * Holds one ArrangeData object in a single public field.
 */
package com.zalbevia.teacher.response.vo;

public class QuestionSharedContent {
    public ArrangeData arrangeData;
}
