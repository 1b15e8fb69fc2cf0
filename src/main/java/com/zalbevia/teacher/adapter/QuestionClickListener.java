/*
 * Forwards a tap to the MarkPagerAdapter's playAnswer with the row holder and question fixed when
 * the listener was built.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class QuestionClickListener implements View.OnClickListener {
    final MarkPagerAdapter adapter;

    final MarkPagerAdapter.ViewHolder holder;

    final Question question;

    QuestionClickListener(MarkPagerAdapter adapter, MarkPagerAdapter.ViewHolder holder, Question question) {
        this.adapter = adapter;
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        adapter.playAnswer(holder, question);
    }
}
