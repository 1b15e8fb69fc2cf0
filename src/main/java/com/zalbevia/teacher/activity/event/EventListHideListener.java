/*
 * Tap handler for the empty-list view: it asks the refresh layout to start a refresh and hides the
 * empty view only when that call returns true.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventListHideListener implements View.OnClickListener {
    final EventListActivity activity;

    EventListHideListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.refreshLayout.autoRefresh()) {
            this.activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
