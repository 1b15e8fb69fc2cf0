/*
 * A word with a nullable Double score, unlike the double score in vo.WordScore.
 */
package com.zalbevia.teacher.response.vo.interact_class;

public class WordScore {
    public String word;
    public Double score;
}
