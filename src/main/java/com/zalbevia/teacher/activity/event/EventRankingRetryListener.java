package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventRankingRetryListener implements View.OnClickListener {

    final EventRankingCallback callback;

    EventRankingRetryListener(EventRankingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The hint is hidden only when autoRefresh() returns true. Otherwise it stays up for
        // another tap.
        if (callback.activity.refreshLayout.autoRefresh()) {
            callback.activity.hideHintView();
        }
    }
}
