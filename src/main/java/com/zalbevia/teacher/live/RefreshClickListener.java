/*
 * Starts a refresh of RecordManagerActivity's list on click. Unlike the runnables, it does not
 * check the list view for null.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RecordManagerActivity activity;

    RefreshClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.startRefresh();
    }
}
