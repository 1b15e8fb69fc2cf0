package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * A tap on the share panel outside its icons closes it.
 */
class ShareDismissListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    ShareDismissListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissShareDialog();
    }
}
