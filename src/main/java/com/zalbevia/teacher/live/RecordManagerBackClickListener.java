/*
 * Back-arrow handler for RecordManagerActivity that finishes the activity and returns to whatever
 * screen launched it.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class RecordManagerBackClickListener implements View.OnClickListener {

    final RecordManagerActivity activity;

    RecordManagerBackClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }
}
