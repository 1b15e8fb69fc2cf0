/*
 * Retries after a failed load. It shows loading, hides the hint view and then asks
 * RecordManagerActivity for the first page.
 */
package com.zalbevia.teacher.live;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final RecordManagerActivity activity;

    RetryLoadClickListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null);
        activity.hintView.setVisibility(View.GONE);
        activity.loadFirstPage();
    }
}
