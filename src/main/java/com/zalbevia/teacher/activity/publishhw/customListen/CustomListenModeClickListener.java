/*
 * Switches the activity to mode 1, where tapping a row deletes that topic, then redraws the views
 * and every row.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenModeClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CustomListenModeClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 1;
        activity.updateViews();
        activity.adapter.notifyDataSetChanged();
    }
}
