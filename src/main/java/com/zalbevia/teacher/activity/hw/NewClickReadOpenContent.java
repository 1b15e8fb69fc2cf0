/*
 * Opens HwContentActivity with this student homework and homework, passing the manager's global
 * question index as the position.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class NewClickReadOpenContent implements View.OnClickListener {
    final NewClickReadActivity activity;
    NewClickReadOpenContent(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HwContentActivity.start(activity, activity.studentHomework, activity.homework, activity.homeworkManager.getGlobalQuestionIndex());
    }
}
