/*
 * Click handler that empties the album name field on the add or edit album screen.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final AddNewAlbumActivity activity;

    ClearTextClickListener(AddNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nameEditText.setText("");
    }
}
