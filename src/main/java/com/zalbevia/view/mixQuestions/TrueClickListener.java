/*
 * Records true as the answer of the TrueFalseView's question, rebinds the view with the same
 * question and flag so it redraws, and posts a QuestionEvent with the question.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.util.QuestionAnswerUtils;

class TrueClickListener implements View.OnClickListener {
    final TrueFalseView view;

    TrueClickListener(TrueFalseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // In a read-only view a tap changes nothing and posts nothing.
        if (this.view.readOnly) return;
        QuestionAnswerUtils.setTrueOrFalseAnswer(this.view.question, true);
        this.view.setQuestion(this.view.question, this.view.readOnly);
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent(this.view.question));
    }
}
