/*
 * Keeps a question's stored answer for one blank, at a fixed position, in step with the text typed
 * into that blank.
 */
package com.zalbevia.view.mixQuestions;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.util.QuestionAnswerUtils;

/**
 * Stores what is typed into one blank as the answer for that blank.
 */
class BlankTextWatcher implements TextWatcher {

    final TextInputView.SplitResultAdapter owner;
    final int position;

    BlankTextWatcher(TextInputView.SplitResultAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the blank's answer is always the field's whole current text,
        // including an empty string once it is cleared.
        QuestionAnswerUtils.setBlankAnswer(owner.textInputView.question, position, s.toString());
    }
}
