/*
 * Opens the textbook selection screen for the current activityType, but only while no homework is
 * set; once homework exists the tap does nothing.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

//选择教材
class BookTypeClickListener implements View.OnClickListener {

    final MixPublishActivity activity;

    BookTypeClickListener(MixPublishActivity mixPublishActivity) {
        this.activity = mixPublishActivity;
    }


    @Override
    public void onClick(View v) {
        if(activity.homework == null){
            SelectBookTypeActivity.start(activity, activity.activityType);
        }
    }
}
