/*
 * Text watcher that re-evaluates whether the SMS button is selected each time its field changes.
 * onTextChanged saves the current text, and afterTextChanged, which the framework calls after it,
 * tests that text for emptiness.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

/**
 * Sets captchaInputFilled and recolours captchaLine from the watched field.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;
    /**
     * Last text seen by onTextChanged; afterTextChanged reads this rather than its own argument.
     */
    CharSequence text;

    ConfirmPasswordTextWatcher(LoginActivity activity) {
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
        if (StringUtils.isEmpty(text.toString())) {
            activity.captchaLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_b));
            activity.captchaInputFilled = false;
        } else {
            activity.captchaLine.setBackgroundColor(activity.getResources().getColor(R.color.black_d));
            activity.captchaInputFilled = true;
        }
        // the SMS button is active only when both inputs are filled
        if (activity.phoneInputValid && activity.captchaInputFilled) {
            // phoneInputValid comes from PasswordTextWatcher, so either watcher can flip the
            // button; for example, a filled field here with an empty phone field leaves it
            // unselected.
            activity.smsButton.setSelected(true);
        } else {
            activity.smsButton.setSelected(false);
        }
    }
}
