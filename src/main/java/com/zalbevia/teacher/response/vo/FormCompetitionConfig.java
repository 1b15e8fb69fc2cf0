/*
 * Holds a single int count of tasks to finish in one field.
 */
package com.zalbevia.teacher.response.vo;

public class FormCompetitionConfig {
    public int taskFinishCount;
}
