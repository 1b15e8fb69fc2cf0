/*
 * Recomputes the step pager's flag for a filled mobile field after each edit and refreshes the
 * buttons that depend on it.
 */
package com.zalbevia.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.commons.lang.StringUtils;

/**
 * Tracks whether the mobile field is filled, which the SMS and next buttons need.
 */
class MobileTextWatcher implements TextWatcher {

    final ChangePwdActivity.StepPagerAdapter host;

    MobileTextWatcher(ChangePwdActivity.StepPagerAdapter host) {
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
        // Input of only whitespace counts as empty, and the flag is set before both updates so
        // that they read the new value.
        host.mobileValid = StringUtils.isNotBlank(s.toString());
        host.updateSmsButton();
        host.updateNextButton();
    }
}
