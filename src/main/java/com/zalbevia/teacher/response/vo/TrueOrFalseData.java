/*
 * Holds correctSelection as a nullable Boolean, so null stays distinct from false.
 */
package com.zalbevia.teacher.response.vo;

public class TrueOrFalseData {
    public Boolean correctSelection;
}
