/*
 * Click handler for the save button: mode 0 creates a new album, and any other mode updates the
 * existing one.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class SaveAlbumClickListener implements View.OnClickListener {
    final AddNewAlbumActivity activity;

    SaveAlbumClickListener(AddNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.mode == 0) {
            activity.createAlbum();
        } else {
            activity.updateAlbum();
        }
    }
}
