package com.zalbevia.teacher.adapter.hwmix;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.response.vo.Question;

/**
 * Keeps the teacher's typed comment in the answer of the question the row shows now. The question
 * is read from the edit text's tag, so a recycled row writes to its current question.
 */
class CommentTextWatcher implements TextWatcher {
    final HwMixQuestionAdapter adapter;
    final HwMixQuestionAdapter.ViewHolder holder;

    CommentTextWatcher(HwMixQuestionAdapter adapter, HwMixQuestionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Question question = (Question) holder.commentEdit.getTag();
        if (question != null && question.answer != null) {
            question.answer.comment = s.toString();
        }
    }
}
