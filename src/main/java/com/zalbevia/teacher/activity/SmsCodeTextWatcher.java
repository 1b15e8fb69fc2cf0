/*
 * Text watcher that tracks whether its field has text and, together with accountPwdValid from
 * ImageCodeTextWatcher, decides whether the login button is selected.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

/**
 * Sets accountInputValid from whether the watched field is empty and recolours the account
 * underline.
 */
class SmsCodeTextWatcher implements TextWatcher {
    final LoginActivity activity;
    /**
     * Latest text from onTextChanged, read in afterTextChanged.
     */
    CharSequence text;

    SmsCodeTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Zero length clears the flag; any character, a space included, sets it.
        activity.accountInputValid = !StringUtils.isEmpty(text.toString());
        if (activity.accountInputValid) {
            activity.accountPhoneLine.setBackgroundColor(activity.getResources().getColor(R.color.black_d));
        } else {
            activity.accountPhoneLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_b));
        }
        if (activity.accountInputValid && activity.accountPwdValid) {
            // Either watcher may be the last to run, so each one recomputes the button from both
            // flags.
            activity.loginButton.setSelected(true);
        } else {
            activity.loginButton.setSelected(false);
        }
    }
}
