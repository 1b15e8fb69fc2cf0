/*
 * Editor action handler for StudentHwCoverActivity that hides the soft keyboard on the Done action
 * or on an Enter key event.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class StudentHwCoverEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverEditorActionListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before getKeyCode; returning true
        // consumes the action, and false leaves default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            activity.hideSoftKeyboard();
            return true;
        }
        return false;
    }
}
