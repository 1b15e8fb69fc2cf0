/*
 * Empties the search box. The text watcher then sees empty text, hides this clear button and shows
 * the initial panel again.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final QuestionBankSearchActivity activity;

    ClearTextClickListener(QuestionBankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
    }
}
