/*
 * Bound to one Question and its row's foreign-text field; each edit writes the field's text
 * straight into that question.
 */
package com.zalbevia.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.response.vo.Question;

/**
 * Keeps one row's question foreign text in step with its field.
 */
class ForeignTextWatcher implements TextWatcher {

    final EditTopicView.QuestionAdapter adapter;
    final Question question;

    ForeignTextWatcher(EditTopicView.QuestionAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is copied on every edit, so a cleared field leaves an empty
        // string, not null.
        question.foreignText = s.toString();
    }
}
