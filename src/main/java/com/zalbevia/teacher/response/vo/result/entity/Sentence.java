/*
 * One scored sentence of a result: its total and its words.
 */
package com.zalbevia.teacher.response.vo.result.entity;

import java.util.List;

public class Sentence {
    public float total_score;
    public List<Word> words;
}
