package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Opens the publish form for the previewed homework.
 */
class PublishClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    PublishClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPublish();
    }
}
