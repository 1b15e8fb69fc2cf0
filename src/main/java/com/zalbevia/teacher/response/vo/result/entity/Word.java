package com.zalbevia.teacher.response.vo.result.entity;

public class Word {
    // "sil"/"silv" mark silence and "fil" a filler
    public String content;
    // null when the result gives no score for the word
    public Float total_score;
}
