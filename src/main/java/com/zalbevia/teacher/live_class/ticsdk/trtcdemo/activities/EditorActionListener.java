/*
 * Hides the soft keyboard when the editor's action id is 6 or an Enter key event arrives.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
    final LiveClassCreateActivity activity;

    EditorActionListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event can be null for editor actions, so it is checked before its key code is read.
        if (actionId == 6 || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideSoftInput(this.activity.mActivity);
            handled = true;
        }
        // Returning true consumes the action; false leaves any other action to the default
        // handling.
        return handled;
    }
}
