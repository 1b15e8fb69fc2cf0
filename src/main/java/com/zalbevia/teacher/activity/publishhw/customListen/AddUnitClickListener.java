/*
 * Click handler for the popup's add-unit item that closes the popup, then opens the album editor
 * in mode 1 with the current lesson.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class AddUnitClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    AddUnitClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        AddNewAlbumActivity.startEdit(activity.mActivity, (byte) 1, activity.lesson);
    }
}
