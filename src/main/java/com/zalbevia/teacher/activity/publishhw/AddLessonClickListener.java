/*
 * Opens AddMicroLessonContentActivity from the owning MixPublishActivity's mActivity context each
 * time the bound view is tapped.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class AddLessonClickListener implements View.OnClickListener {

    final MixPublishActivity activity;


    AddLessonClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }

    @Override
    public void onClick(View v) {
        AddMicroLessonContentActivity.launch(activity.mActivity);
    }
}
