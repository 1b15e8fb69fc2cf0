/*
 * Writes the rating bar value into the question's answer score, scaled by 20, replacing any
 * earlier score on every change.
 */
package com.zalbevia.teacher.adapter.hwmix;

import com.zalbevia.teacher.response.vo.Question;
import com.willy.ratingbar.BaseRatingBar;

class ScoreChangeListener implements BaseRatingBar.OnRatingChangeListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 关联问题
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param question Question
     */
    ScoreChangeListener(HwMixQuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating) {
        // Each star is worth 20 points and the fraction is truncated: 3.5 stars gives 70, and 4.26
        // gives 85 (85.2 cast to int).
        question.answer.score = (int) (rating * 20);
    }
}
