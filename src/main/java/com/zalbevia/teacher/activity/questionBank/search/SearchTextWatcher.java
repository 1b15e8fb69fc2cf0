/*
 * Keeps the search bar in step with its text. Any text shows the clear button and the active
 * search icon; empty text hides the button and returns to the initial history panel.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

class SearchTextWatcher implements TextWatcher {
    final QuestionBankSearchActivity activity;

    SearchTextWatcher(QuestionBankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isNotEmpty(s.toString())) {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
            activity.searchIcon.setImageResource(R.drawable.ic_search_s);
        } else {
            // INVISIBLE keeps the button's space, so the box does not shift.
            activity.clearSearchButton.setVisibility(View.INVISIBLE);
            activity.searchIcon.setImageResource(R.drawable.ic_search_n);
            activity.showFragment("TAG_INITIAL");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
