/*
 * Nullable excellent and good thresholds, plus two x values and two y values for score mapping.
 */
package com.zalbevia.teacher.response.vo.interact_class;

public class DifficultyConfig {
    public Double excellentThreshold;
    public Double goodThreshold;
    public double scoreMapX1;
    public double scoreMapX2;
    public double scoreMapY1;
    public double scoreMapY2;
}
