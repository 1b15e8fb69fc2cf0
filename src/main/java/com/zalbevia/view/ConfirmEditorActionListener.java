/*
 * Lets the keyboard's Done action, or an Enter key event, confirm the dialog's input in the same
 * way the confirm button does.
 */
package com.zalbevia.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConfirmEditorActionListener implements TextView.OnEditorActionListener {

    final ConfirmTextDialog owner;

    ConfirmEditorActionListener(ConfirmTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For IME actions the KeyEvent can be null, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            boolean isSuccess = owner.confirm();
            if(isSuccess) {
                owner.dialog.dismiss();
            }
            // The event counts as handled even when confirmation fails, which keeps the default
            // Done handling from running.
            return true;
        } else {
            return false;
        }
    }
}
