/*
 * Click listener that shows a loading view and requests the student exercise list;
 * ExerciseListCallback turns the result into the judge screen.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * Loads the exercise list to be judged.
 */
class LoadExerciseClickListener implements View.OnClickListener {
    final StudentHwListActivity activity;

    LoadExerciseClickListener(final StudentHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // ExerciseListCallback hides this loading view in both outcomes.
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadStudentExerciseList(1, 30,
                (byte) 2, true,
                new ExerciseListCallback(this));
    }
}
