/*
 * Writes the current text length into the activity's textCountTv after every edit.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character count under the micro lesson's text box up to date.
 */
class TextInputWatcher implements TextWatcher {
    final AddMicroLessonContentActivity activity;

    TextInputWatcher(AddMicroLessonContentActivity activity) {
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
        // s.length() counts UTF-16 units, so a character outside the Basic Multilingual Plane,
        // such as many emoji, adds 2 to the count.
        activity.textCountTv.setText(String.valueOf(s.length()));
    }
}
