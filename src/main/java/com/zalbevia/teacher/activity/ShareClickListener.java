package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The header's share button opens the share panel.
 */
class ShareClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    ShareClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
