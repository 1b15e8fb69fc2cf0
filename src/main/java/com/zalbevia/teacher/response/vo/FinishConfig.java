/*
 * Pairs a type string with a Homework object in public fields.
 */
package com.zalbevia.teacher.response.vo;

public class FinishConfig {
    public String typeStr;
    public Homework homework;
}
