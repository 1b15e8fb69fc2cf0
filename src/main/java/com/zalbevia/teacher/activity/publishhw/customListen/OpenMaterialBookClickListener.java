/*
 * Click handler on the publish screen that opens MaterialBookListActivity from the activity's
 * mActivity context.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

class OpenMaterialBookClickListener implements View.OnClickListener {
    final PublishCustomListenReadActivity activity;
    OpenMaterialBookClickListener(PublishCustomListenReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MaterialBookListActivity.start(activity.mActivity);
    }
}
