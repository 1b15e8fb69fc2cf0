/*
 * Ends editing of one EditText in a TextInputView.SplitResultAdapter row. It runs on the done
 * action or on an enter key, hides the soft keyboard and the cursor, and drops focus.
 * EditTouchListener shows the cursor again on the next touch.
 */
package com.zalbevia.view.mixQuestions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Hides the keyboard and clears focus when done or enter is pressed.
 */
class EditorDoneListener implements TextView.OnEditorActionListener {

    final TextInputView.SplitResultAdapter owner;
    final EditText editText;

    EditorDoneListener(TextInputView.SplitResultAdapter owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null for IME actions, so it is null-checked before its key code is
        // read. With IME_ACTION_DONE the event is never consulted.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            KeyboardUtils.hideSoftInput(editText);
            editText.setCursorVisible(false);
            editText.clearFocus();
            // Returning true marks the action as handled; any other action returns false and falls
            // through to default handling.
            return true;
        }
        return false;
    }
}
