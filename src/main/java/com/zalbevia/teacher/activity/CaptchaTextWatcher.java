/*
 * Text watcher that records on the change-password pager adapter whether the captcha text is
 * non-blank. It then recalculates both the SMS button and the next button.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang.StringUtils;

/**
 * Tracks whether the captcha field is filled, which the SMS and next buttons need.
 */
class CaptchaTextWatcher implements TextWatcher {

    final ChangePwdActivity.StepPagerAdapter host;

    CaptchaTextWatcher(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as unfilled; for example, "  " sets the flag to false.
        host.captchaValid = StringUtils.isNotBlank(s.toString());
        host.updateSmsButton();
        host.updateNextButton();
    }
}
