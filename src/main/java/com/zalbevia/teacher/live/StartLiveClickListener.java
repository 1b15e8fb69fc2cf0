/*
 * Start-live button handler that calls RecordManagerActivity.checkLivePermission, so nothing
 * starts until that permission check's listener runs.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class StartLiveClickListener implements View.OnClickListener {

    final RecordManagerActivity activity;

    StartLiveClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.checkLivePermission();
    }
}
