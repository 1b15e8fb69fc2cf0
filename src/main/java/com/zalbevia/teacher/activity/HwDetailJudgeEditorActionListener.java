/*
 * Hides StudentHwDetailActivity's soft keyboard when the comment editor sends Done or an Enter
 * key.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Done or Enter in the comment field hides the keyboard.
 */
class HwDetailJudgeEditorActionListener implements TextView.OnEditorActionListener {

    final StudentHwDetailActivity activity;

    HwDetailJudgeEditorActionListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key event can be null, so it is checked before its key code is read; true consumes
        // the action and false leaves it to the editor.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.hideSoftKeyboard();
            return true;
        }
        return false;
    }
}
