/*
 * Runs a search when the keyboard's done or search key is pressed. The keyboard is hidden here
 * too, because performSearch returns before hiding it when the box is blank.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final QuestionBankSearchActivity activity;

    SearchEditorActionListener(QuestionBankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(activity.mActivity);
            activity.performSearch();
        }
        // Returning false leaves the default handling of the editor action in place.
        return false;
    }
}
