/*
 * Sends every finished edit in the name or alias field to PersonalInformationActivity.readInputs,
 * which re-reads both fields and refreshes the screen; the other two callbacks do nothing.
 */
package com.zalbevia.teacher.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the draft's name and alias in step with what is typed.
 */
class PersonalInfoTextWatcher implements TextWatcher {
    final PersonalInformationActivity activity;

    PersonalInfoTextWatcher(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.readInputs();
    }
}
