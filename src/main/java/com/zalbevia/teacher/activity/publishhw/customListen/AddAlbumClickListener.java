/*
 * Click handler that opens the album creation screen in mode 0 for the book currently loaded in
 * the album list.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class AddAlbumClickListener implements View.OnClickListener {
    final MyAlbumListActivity activity;

    AddAlbumClickListener(MyAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the album detail request has filled book, because its id is
        // needed.
        if (activity.book != null) {
            AddNewAlbumActivity.startCreate(activity.mActivity, (byte) 0, activity.book.id);
        }
    }
}
