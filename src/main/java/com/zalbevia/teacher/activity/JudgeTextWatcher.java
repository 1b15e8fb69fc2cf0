/*
 * Copies the comment field's text onto the current question's answer after every edit, so the
 * answer object always holds the latest text.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.response.vo.Question;

/**
 * Keeps the typed comment on the answer of the shown question.
 */
class JudgeTextWatcher implements TextWatcher {

    final StudentHwDetailActivity activity;

    JudgeTextWatcher(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When there is no current question, or it has no answer, the edit is skipped and the text
        // stays only in the field.
        Question question = activity.dataManager.getCurrentQuestion();
        if (question != null && question.answer != null) {
            question.answer.comment = s.toString();
        }
    }
}
