/*
 * Shows a transparent loading overlay and sends a remind request for the cover's class homework
 * id; UrgeCallback hides the overlay afterwards.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class UrgeClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    UrgeClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.remindClassHw(activity.homework.id, new UrgeCallback(this));
    }
}
