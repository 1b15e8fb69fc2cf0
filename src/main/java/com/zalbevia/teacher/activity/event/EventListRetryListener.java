package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventListRetryListener implements View.OnClickListener {

    final EventListCallback callback;

    EventListRetryListener(EventListCallback parent) {
        callback = parent;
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
