/*
 * Hides the soft keyboard when the reject message field reports the Done action or an Enter key,
 * and consumes only those events.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RejectEditorActionListener implements TextView.OnEditorActionListener {
    final RejectActivity activity;

    RejectEditorActionListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event can be null for IME actions, so it is checked before getKeyCode. Any other action
        // returns false and keeps the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.hideSoftKeyboard();
            return true;
        }
        return false;
    }
}
