/*
 * Hides the soft keyboard on the IME Done action or an Enter key event, and returns true to
 * consume it. Other actions return false so default handling runs.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final BaseActivity activity;

    SearchEditorActionListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null when the action comes from the IME action button, hence the null check
        // before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            KeyboardUtils.hideSoftInput(activity);
            return true;
        }
        return false;
    }
}
