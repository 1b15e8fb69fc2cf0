/*
 * Reacts to each text change in a MobileEditText. It shows or hides the clear button and tells the
 * listener, through onFocusChanged, whether the trimmed input has reached maxLength.
 */
package com.zalbevia.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MobileEditTextWatcher implements TextWatcher {

    final MobileEditText editText;

    MobileEditTextWatcher(MobileEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String num = s.toString().trim();
        // Whitespace-only input counts as empty. With maxLength 11, ten characters report false
        // and eleven or more report true.
        if (num.length() > 0) {
            if (editText.clearButtonEnabled) {
                editText.clearButton.setVisibility(View.VISIBLE);
            }
            if (editText.listener != null) {
                if (num.length() < editText.maxLength) {
                    editText.listener.onFocusChanged(false);
                } else {
                    editText.listener.onFocusChanged(true);
                }
            }
        } else {
            // The button is hidden here whether or not clearButtonEnabled is set.
            editText.clearButton.setVisibility(View.GONE);
            if (editText.listener != null) {
                editText.listener.onFocusChanged(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
