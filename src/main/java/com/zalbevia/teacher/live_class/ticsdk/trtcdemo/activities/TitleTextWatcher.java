/*
 * Text watcher for the class title field that asks the activity to recompute its confirm state
 * after every edit, without reading the text itself.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the title re-checks whether the form may be submitted.
 */
class TitleTextWatcher implements TextWatcher {

    final LiveClassCreateActivity activity;

    TitleTextWatcher(LiveClassCreateActivity activity) {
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
        // afterTextChanged runs once the new text is in the field, so the check sees the edited
        // content.
        activity.updateConfirmState();
    }
}
