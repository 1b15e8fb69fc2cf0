/*
 * Opens AddMicroLessonContentActivity with the owning activity's current microlessonItems passed
 * in, so the content screen receives the lesson items already collected.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class AddLessonWithCoverClickListener implements View.OnClickListener {

    final MixPublishActivity activity;


    AddLessonWithCoverClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;


    }

    @Override
    public void onClick(View v) {

        AddMicroLessonContentActivity.launchWithContents(activity.mActivity, activity.microlessonItems);
    }
}
