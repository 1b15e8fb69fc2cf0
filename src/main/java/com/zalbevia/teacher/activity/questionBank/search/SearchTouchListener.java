/*
 * On touch-down, shows the search box's cursor again, since performSearch hides it, and moves it
 * to the end of the text.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final QuestionBankSearchActivity activity;

    SearchTouchListener(QuestionBankSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchEditText.setCursorVisible(true);
            activity.searchEditText.setSelection(activity.searchEditText.getText().length());
        }
        // Returning false lets the EditText handle the touch as usual, such as focus and the
        // keyboard.
        return false;
    }
}
