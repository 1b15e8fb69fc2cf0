/*
 * Retry handler for the no-network hint; like the empty-list retry, it hides the hint and calls
 * autoRefresh, which reaches loadFirstPage through the refresh listener.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class NetworkHintRetryListener implements View.OnClickListener {
    final MessageListCallback parentCallback;

    NetworkHintRetryListener(MessageListCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.activity.hideHintView();
        parentCallback.activity.refreshLayout.autoRefresh();
    }
}
