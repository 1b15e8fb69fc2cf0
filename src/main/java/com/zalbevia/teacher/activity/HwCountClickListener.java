package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The header's statistics button opens the class's homework statistics.
 */
class HwCountClickListener implements View.OnClickListener {

    final ClassHwListActivity activity;

    HwCountClickListener(ClassHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClassHwCountActivity.start(activity, activity.classId);
    }
}
