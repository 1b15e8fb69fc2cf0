/*
 * Key listener that consumes the Enter key's down event by returning true and does nothing else
 * with it; every other key and action is left to the view.
 */
package com.zalbevia.teacher.activity;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    EnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
