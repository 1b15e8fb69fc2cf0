/*
 * Enters mode 2, where taps toggle a topic's checked state. The checked set is emptied first so no
 * earlier choice carries over; then the views are redrawn and the popup is closed.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenSelectModeClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CustomListenSelectModeClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 2;
        activity.checkedTopicIds.clear();
        activity.updateViews();
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
