/*
 * Click handler that opens ClazzHwListActivity for the studentSubmitClass in the fragment's home
 * response.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.hw.ClazzHwListActivity;

/**
 * Opens the homework of the students' self-exercise class.
 */
class SelfExerciseClickListener implements View.OnClickListener {

    final ClassHwListFragment fragment;

    SelfExerciseClickListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Until the home response has loaded, or when it holds no such class, the click does
        // nothing.
        if (fragment.homeResponse != null && fragment.homeResponse.studentSubmitClass != null) {
            ClazzHwListActivity.start(fragment.activity, fragment.homeResponse.studentSubmitClass.id);
        }
    }
}
