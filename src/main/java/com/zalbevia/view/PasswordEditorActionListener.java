/*
 * Calls the PasswordEditText listener when Done or Next is pressed and the trimmed text has at
 * least six characters.
 */
package com.zalbevia.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    final PasswordEditText editText;

    PasswordEditorActionListener(PasswordEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            String num = editText.editText.getText().toString().trim();
            // For example, " 12345 " trims to five characters and triggers nothing.
            if (num.length() >= 6 && editText.listener != null) {
                editText.listener.onEditorAction();
            }
        }
        // Returning false lets the keyboard's default action run as well.
        return false;
    }
}
