package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Shows or hides the class's students below the header and turns the arrow to match.
 */
class StudentListToggleListener implements View.OnClickListener {

    final ClassInfoDetailActivity activity;

    StudentListToggleListener(ClassInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.students == null) {
            return;
        }
        if (activity.adapter.isEmpty()) {
            activity.adapter.addAll(activity.students);
            activity.arrowView.setRotation(90);
        } else {
            activity.adapter.clear();
            activity.arrowView.setRotation(0);
        }
    }
}
