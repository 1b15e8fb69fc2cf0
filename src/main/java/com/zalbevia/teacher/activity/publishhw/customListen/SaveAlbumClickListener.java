package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class SaveAlbumClickListener implements View.OnClickListener {
    final AddNewAlbumActivity activity;

    SaveAlbumClickListener(AddNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 creates a new album. Any other mode updates the existing one. The two methods'
        // names are the other way round: updateAlbum() sends the create, createAlbum() the update.
        if (activity.mode == 0) {
            activity.updateAlbum();
        } else {
            activity.createAlbum();
        }
    }
}
