/*
 * Handles the keyboard action key for a MobileEditText by comparing the trimmed field text with
 * its maxLength.
 */
package com.zalbevia.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Signals onClear on Done or Next only when the trimmed input has reached maxLength.
 */
class MobileEditorActionListener implements TextView.OnEditorActionListener {

    final MobileEditText editText;

    MobileEditorActionListener(MobileEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // Only leading and trailing spaces are trimmed, so inner spaces still count toward the
            // length.
            String num = editText.editText.getText().toString().trim();
            if (num.length() >= editText.maxLength && editText.listener != null) {
                editText.listener.onClear();
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done or Next
        // behavior still runs.
        return false;
    }
}
