/*
 * Opens the date-time picker for the publish time, starting from the configured publishTime when
 * one is set and otherwise from a point just ahead of now.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class PublishTimeClickListener implements View.OnClickListener {
    final MixPublishActivity activity;

    PublishTimeClickListener(MixPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null config and a publishTime of 0 both count as unset; 900000 ms is 15 × 60 × 1000.
        if (activity.hwConfig == null || activity.hwConfig.publishTime == 0) {
            // Default to fifteen minutes from now
            activity.datePicker.setCurrentMillseconds(System.currentTimeMillis() + 900000L);
        } else {
            activity.datePicker.setCurrentMillseconds(activity.hwConfig.publishTime);
        }
        activity.datePicker.build().show(activity.getSupportFragmentManager(), "all");
    }
}
