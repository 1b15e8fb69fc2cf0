/*
 * A word with its double score and a nullable suggested score.
 */
package com.zalbevia.teacher.response.vo;

public class WordScore {
    public String word;
    public double score;
    public Double suggestScore;
}
