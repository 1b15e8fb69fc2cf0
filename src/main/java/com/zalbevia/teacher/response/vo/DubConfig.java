/*
 * Holds a single double speed rate in one public field.
 */
package com.zalbevia.teacher.response.vo;

public class DubConfig {
    public double speedRate;
}
