/*
 * Opens a QuestionAnalysisDialog for one question when tapped, passing the question's answer
 * explanation under the INTENT_ANALYSIS key that the dialog reads back in onCreateDialog.
 */
package com.zalbevia.view.mixQuestions;

import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

class AnalysisOpenListener implements View.OnClickListener {
    final QuestionContentView view;
    final Question question;

    AnalysisOpenListener(QuestionContentView view, Question question) {
        this.view = view;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        QuestionAnalysisDialog dialog = new QuestionAnalysisDialog();
        Bundle args = new Bundle();
        args.putString("INTENT_ANALYSIS", question.answerExplain);
        dialog.setArguments(args);
        // this.view is the QuestionContentView field, not the tapped view; the onClick parameter
        // shadows the field, so the qualifier is needed to reach the activity.
        dialog.show(this.view.activity.getSupportFragmentManager(), "");
    }
}
