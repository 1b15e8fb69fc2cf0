package com.zalbevia.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the captcha be confirmed only while a code is typed, and clears an earlier error.
 */
class CaptchaInputWatcher implements TextWatcher {

    final CaptchaDialog dialog;

    CaptchaInputWatcher(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean typed = s.toString().trim().length() > 0;
        dialog.confirmView.setClickable(typed);
        dialog.confirmView.setEnabled(typed);
        dialog.errorTipView.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
