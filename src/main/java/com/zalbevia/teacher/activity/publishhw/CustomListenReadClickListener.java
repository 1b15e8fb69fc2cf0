/*
 * Opens the custom listen-and-read publish screen from the publish-type selection screen, starting
 * it with the activity's mActivity reference and no other arguments.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.customListen.PublishCustomListenReadActivity;

class CustomListenReadClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    CustomListenReadClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishCustomListenReadActivity.start(activity.mActivity);
    }
}
