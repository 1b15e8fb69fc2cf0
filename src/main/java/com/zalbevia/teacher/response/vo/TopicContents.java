/*
 * Wraps an ArrayList of TopicContent items in a single field.
 */
package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;

public class TopicContents {
    public ArrayList<TopicContent> contents;
}
