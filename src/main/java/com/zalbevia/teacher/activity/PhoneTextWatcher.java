/*
 * Text watcher that sets smsInputValid and recolours smsLine from whether its field is empty, then
 * enables the login button only when that flag and captchaInputValid are both true.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbevia.teacher.R;

import org.apache.commons.lang.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;
    /**
     * Latest text saved by onTextChanged for afterTextChanged.
     */
    CharSequence text;

    PhoneTextWatcher(LoginActivity activity) {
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
            activity.smsInputValid = false;
            activity.smsLine.setBackgroundColor(activity.getResources().getColor(R.color.gray_b));
        } else {
            activity.smsInputValid = true;
            activity.smsLine.setBackgroundColor(activity.getResources().getColor(R.color.black_d));
        }
        //判断两者是否都可以登录
        if (activity.smsInputValid && activity.captchaInputValid) {
            // captchaInputValid is set by SendSmsCodeCallback after an SMS is sent, so until then
            // the button stays unselected and unclickable whatever is typed.
            activity.loginButton.setSelected(true);
            activity.loginButton.setClickable(true);
        } else {
            activity.loginButton.setSelected(false);
            activity.loginButton.setClickable(false);

        }
    }
}
