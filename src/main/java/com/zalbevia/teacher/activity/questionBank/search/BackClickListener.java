/*
 * Closes the search screen when its quit button is clicked.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionBankSearchActivity activity;

    BackClickListener(QuestionBankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
