package com.zalbevia.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the listener whether the trimmed password has reached the 6 characters it needs, as
 * the editor action checks it.
 */
class PasswordTextWatcher implements TextWatcher {

    final PasswordEditText editText;

    PasswordTextWatcher(PasswordEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.listener != null) editText.listener.onInputChanged(s.toString().trim().length() >= 6);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
