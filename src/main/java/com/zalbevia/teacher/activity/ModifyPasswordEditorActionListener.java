package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Pressing Done on the confirmation field submits the change-password form. Returning false lets
 * the default editor action still run.
 */
class ModifyPasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordEditorActionListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submit();
        }
        return false;
    }
}
