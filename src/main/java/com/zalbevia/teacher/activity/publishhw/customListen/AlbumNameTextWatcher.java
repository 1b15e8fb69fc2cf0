/*
 * Shows or hides AddNewAlbumActivity's deleteTextButton after each edit, depending on whether any
 * text remains.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the unit name has text.
 */
class AlbumNameTextWatcher implements TextWatcher {
    final AddNewAlbumActivity activity;

    AlbumNameTextWatcher(AddNewAlbumActivity activity) {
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
        // GONE rather than INVISIBLE, so the button takes no layout space while the field is
        // empty; deleting the last character hides it again.
        activity.deleteTextButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
