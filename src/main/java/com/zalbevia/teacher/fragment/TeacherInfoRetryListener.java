/*
 * Retries from the teacher-info step by calling loadStat, not the cached statistics path.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class TeacherInfoRetryListener implements View.OnClickListener {


    TeacherInfoRetryListener(TeacherInfoCallback owner) {
        this.owner = owner;
    }

    TeacherInfoCallback owner;

    @Override
    public void onClick(View v) {
        owner.fragment.loadStat();
    }
}
