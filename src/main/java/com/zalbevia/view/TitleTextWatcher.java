/*
 * Writes each edit of the title field into the foreign title of the view's current topic.
 */
package com.zalbevia.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the topic's title in step with the title field.
 */
class TitleTextWatcher implements TextWatcher {

    final EditTopicView view;

    TitleTextWatcher(EditTopicView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the view has no topic, edits are dropped and nothing is stored for later.
        if (view.topic != null) view.topic.foreignTitle = s.toString();
    }
}
