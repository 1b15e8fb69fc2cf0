/*
 * Retry handler for the empty-message hint: it hides the hint and calls autoRefresh, which reaches
 * loadFirstPage through the refresh listener.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class EmptyHintRetryListener implements View.OnClickListener {
    final MessageListCallback parentCallback;

    EmptyHintRetryListener(MessageListCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.activity.hideHintView();
        parentCallback.activity.refreshLayout.autoRefresh();
    }
}
