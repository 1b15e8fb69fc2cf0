/*
 * Groups a daily step config and a competition config; either can be null.
 */
package com.zalbevia.teacher.response.vo;

public class FormConfig {
    public FormDailyStepConfig formDailyStepConfig;
    public FormCompetitionConfig formCompetitionConfig;
}
