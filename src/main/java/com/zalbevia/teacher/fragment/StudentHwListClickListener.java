/*
 * On tap, consumes badge type 5 and then opens the student homework list screen.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.hw.StudentHwListActivity;
import com.zalbevia.util.BadgeManager;

class StudentHwListClickListener implements View.OnClickListener {
    final TabExerciseFragment fragment;

    StudentHwListClickListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BadgeManager.consumeBadges((byte) 5);
        StudentHwListActivity.start(fragment.activity);
    }
}
