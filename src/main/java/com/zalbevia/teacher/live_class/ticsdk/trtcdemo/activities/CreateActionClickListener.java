/*
 * Opens the date picker of LiveClassCreateActivity, through showDatePicker, when the attached view
 * is clicked.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class CreateActionClickListener implements View.OnClickListener {
    final LiveClassCreateActivity activity;

    CreateActionClickListener(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showDatePicker();
    }
}
