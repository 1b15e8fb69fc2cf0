/*
 * Opens the edit screen for the current lesson, passing the activity's context and the lesson's
 * id.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class CustomListenEditClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    CustomListenEditClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditCustomListenReadActivity.start(activity.mActivity, activity.lesson.id);
    }
}
