/*
 * Passes every click to AlbumDetailActivity.showPopupMenu along with the clicked view.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class AlbumMoreMenuClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    AlbumMoreMenuClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Anchors the popup menu to the tapped view.
        activity.showPopupMenu(view);
    }
}
