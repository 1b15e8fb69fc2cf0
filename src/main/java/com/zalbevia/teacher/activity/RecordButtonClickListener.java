/*
 * Record-button handler: it requests camera permission, and RecordPermissionCallback then chooses
 * stop, reset or start.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class RecordButtonClickListener implements View.OnClickListener {
    final RecordActivity activity;

    RecordButtonClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getCameraPermission(new RecordPermissionCallback(this));
    }
}
