/*
 * Keeps the account-login button's selected state in step with its field: onTextChanged saves the
 * text and afterTextChanged tests it for emptiness.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

/**
 * Sets accountPwdValid and recolours the password underline from the watched field.
 */
class ImageCodeTextWatcher implements TextWatcher {
    final LoginActivity activity;
    /**
     * Text from the latest onTextChanged; afterTextChanged relies on it being set first, which the
     * TextWatcher call order provides.
     */
    CharSequence text;

    ImageCodeTextWatcher(LoginActivity activity) {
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
        // StringUtils.isEmpty treats only zero length as empty, so a single space counts as
        // filled.
        if (StringUtils.isEmpty(text.toString())) {
            activity.accountPwdValid = false;
            activity.accountPwdLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_b));
        } else {
            activity.accountPwdValid = true;
            activity.accountPwdLine.setBackgroundColor(activity.getResources().getColor(R.color.black_d));
        }
        //判断两者是否都可以登录
        if (activity.accountInputValid && activity.accountPwdValid) {
            // accountInputValid is written by SmsCodeTextWatcher; the button is selected only when
            // both flags are true, and unlike PhoneTextWatcher this changes only the selected
            // look, not whether it can be clicked.
            activity.loginButton.setSelected(true);
        } else {
            activity.loginButton.setSelected(false);
        }
    }
}
