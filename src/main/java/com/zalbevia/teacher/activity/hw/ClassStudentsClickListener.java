/*
 * Shows a transparent loading overlay and requests the student list for the cover's class homework
 * id; ClassStudentsCallback then hides the overlay and dismisses the popup.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class ClassStudentsClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    ClassStudentsClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadNewStudentList(activity.homework.id, new ClassStudentsCallback(this));
    }
}
