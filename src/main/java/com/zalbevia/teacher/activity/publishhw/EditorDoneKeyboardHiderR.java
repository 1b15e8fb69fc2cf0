package com.zalbevia.teacher.activity.publishhw;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneKeyboardHiderR implements TextView.OnEditorActionListener {
    final MixPublishActivity activity;

    EditorDoneKeyboardHiderR(MixPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires on the IME Done action or on any Enter key event, and returning true consumes it. The
     * window token always comes from descEdit, whichever view sent the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            activity.hideSoftKeyboard();
            activity.inputMethodManager.hideSoftInputFromWindow(activity.descEdit.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }
}
