/*
 * Click listener that starts the class homework statistics screen with the class id held by the
 * class detail screen.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Opens the homework statistics of the shown class.
 */
class ClassCountClickListener implements View.OnClickListener {

    final ClassInfoDetailActivity activity;

    ClassCountClickListener(ClassInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClassHwCountActivity.start(activity, activity.clazzId);
    }
}
