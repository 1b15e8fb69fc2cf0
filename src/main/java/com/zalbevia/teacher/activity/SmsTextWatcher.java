/*
 * After every edit, sets the host pager adapter's SMS flag and asks it to refresh the next button,
 * so the button state follows the field.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang.StringUtils;

/**
 * Tracks whether the SMS code field is filled, which the next button needs.
 */
class SmsTextWatcher implements TextWatcher {

    final ChangePwdActivity.StepPagerAdapter host;

    SmsTextWatcher(ChangePwdActivity.StepPagerAdapter host) {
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
        // isNotBlank treats whitespace-only input as empty, e.g. " " sets the flag to false.
        host.smsValid = StringUtils.isNotBlank(s.toString());
        host.updateNextButton();
    }
}
