package com.zalbevia.teacher.live.push.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the title is stored as the form's title and re-checks whether the form may be
 * submitted.
 */
class TitleTextWatcher implements TextWatcher {

    final LiveSettingActivity activity;

    TitleTextWatcher(LiveSettingActivity activity) {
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
        activity.title = s.toString().trim();
        activity.refreshConfirmButton();
    }
}
