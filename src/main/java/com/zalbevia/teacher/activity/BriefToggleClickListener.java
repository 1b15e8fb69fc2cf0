package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The brief row turns its switch icon between open and closed.
 */
class BriefToggleClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    BriefToggleClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.briefSwitchIcon.setSelected(!activity.briefSwitchIcon.isSelected());
    }
}
