/*
 * Back-button handler for the recorded video player that finishes RecordVideoPlayActivity and
 * returns to the previous screen.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class RecordPlayBackClickListener implements View.OnClickListener {

    final RecordVideoPlayActivity activity;

    RecordPlayBackClickListener(RecordVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
