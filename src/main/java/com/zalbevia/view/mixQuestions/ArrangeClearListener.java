/*
 * Clears the arrangement answer of the question stored as the tapped view's tag, redraws the
 * ArrangeView and posts a QuestionEvent so event bus subscribers see the change.
 */
package com.zalbevia.view.mixQuestions;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Question;

class ArrangeClearListener implements View.OnClickListener {
    final ArrangeView.BlankAdapter owner;

    ArrangeClearListener(ArrangeView.BlankAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Once answers are shown, taps change nothing and no event is posted.
        if (owner.arrangeView.showAnswer) return;
        // The tag must hold a Question, or the cast throws ClassCastException.
        Question topic = (Question) view.getTag();
        topic.answer.answerSelectionData = null;
        owner.arrangeView.refresh();
        EventBusManager.getInstance().post(new EventMessages.QuestionEvent());
    }
}
