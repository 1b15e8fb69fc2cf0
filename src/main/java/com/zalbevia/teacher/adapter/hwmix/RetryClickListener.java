/*
 * Click handler that asks the activity to show the answer for its question, but only while the
 * activity's isAnswerShown flag is false, so repeated clicks while an answer is displayed have no
 * effect.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class RetryClickListener implements View.OnClickListener {
    /**
     * 所属适配器
     */
    final HwMixQuestionAdapter adapter;

    /**
     * 关联题目
     */
    final Question question;

    /**
     * 构造器
     *
     * @param adapter  HwMixQuestionAdapter
     * @param question Question
     */
    RetryClickListener(HwMixQuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.isAnswerShown) {
            adapter.activity.showAnswer(question);
        }
    }
}
