/*
 * Click handler on the publish screen that opens EditCustomListenReadActivity, where the custom
 * topic pages are edited.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class EditAlbumClickListener implements View.OnClickListener {
    final PublishCustomListenReadActivity activity;

    EditAlbumClickListener(PublishCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditCustomListenReadActivity.start(activity.mActivity);
    }
}
