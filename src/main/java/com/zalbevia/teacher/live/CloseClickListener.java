/*
 * Finishes RecordManagerActivity when the attached view is clicked.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RecordManagerActivity activity;

    CloseClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
