/*
 * Takes a score picked on a RulerView and stores it on the judged question's answer. It then posts
 * a QuestionAnswerEvent and mirrors the score on the rating bar when there is one.
 */
package com.zalbevia.view.mixQuestions;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.view.RulerView;

class JudgeScoreListener implements RulerView.OnChooseResulterListener {
    final QuestionJudgeView owner;

    JudgeScoreListener(QuestionJudgeView owner) {
        this.owner = owner;
    }

    @Override
    public void onResultChanged(String s) {

    }

    @Override
    public void onResultSelected(String s) {
        if (owner.question == null) return;
        // The string is parsed as a float and truncated, so "87.5" becomes 87; a non-numeric
        // string throws NumberFormatException.
        owner.question.answer.score = Float.valueOf(s).intValue();
        EventBusManager.getInstance().post(new EventMessages.QuestionAnswerEvent());
        if (owner.ratingBar != null) {
            // Integer division comes before the halving: a score of 87 gives 87 / 10 = 8, then 4.0
            // stars; a score of 95 gives 9, then 4.5 stars.
            owner.ratingBar.setRating(owner.question.answer.score.intValue() / 10 / 2.0F);
        }
    }
}
