package com.zalbevia.view.qbquestion;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.response.vo.qb_question.vo.QBSplitResult;
import com.zalbevia.util.QuestionAnswers;

/**
 * Stores what is typed into one blank as the student answer for that blank.
 */
class BlankTextWatcher implements TextWatcher {

    final QBTextInputView.TextInputAdapter owner;
    final QBSplitResult item;

    BlankTextWatcher(QBTextInputView.TextInputAdapter owner, QBSplitResult item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        QuestionAnswers.writeBlankAnswer(owner.textInputView.question, item, s.toString());
    }
}
