/*
 * Click listener that launches the student exercise statistics screen, using the homework list
 * activity as the context it starts from.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.StudentExHwStatActivity;

/**
 * Opens the exercise statistics screen.
 */
class ExStatClickListener implements View.OnClickListener {
    final StudentHwListActivity activity;

    ExStatClickListener(final StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        StudentExHwStatActivity.launch(activity);
    }
}
