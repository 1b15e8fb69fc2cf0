/*
 * Ends editing of one blank when the IME sends Done or an Enter key event arrives. It hides the
 * soft keyboard, hides the cursor, drops focus and consumes the event. Any other action returns
 * false, so default handling still runs.
 */
package com.zalbevia.view.qbquestion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
    final QBTextInputView.TextInputAdapter adapter;
    final EditText editText;

    EditorActionListener(QBTextInputView.TextInputAdapter adapter, EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The event can be null for IME actions, so it is checked before its key code is read.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            KeyboardUtils.hideSoftInput(editText);
            // TouchCursorListener makes the cursor visible again on the next touch down.
            editText.setCursorVisible(false);
            editText.clearFocus();
            return true;
        }
        return false;
    }
}
