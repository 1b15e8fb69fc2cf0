/*
 * Opens RecordListActivity using the clicked view's context; the click does not use the held
 * RecordManagerActivity reference.
 */
package com.zalbevia.teacher.live;

import android.view.View;

import com.zalbevia.teacher.live.history.RecordListActivity;

class RecordListClickListener implements View.OnClickListener {

    final RecordManagerActivity activity;

    RecordListClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        RecordListActivity.start(view.getContext());

    }
}
