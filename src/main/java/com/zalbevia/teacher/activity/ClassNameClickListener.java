package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Opens the class name editor for the shown class.
 */
class ClassNameClickListener implements View.OnClickListener {

    final ClassInfoDetailActivity activity;

    ClassNameClickListener(ClassInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateClassInfoActivity.start(activity, activity.clazz, 0);
    }
}
