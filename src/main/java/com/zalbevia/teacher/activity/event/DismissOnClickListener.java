/*
 * Empty-state click starts an automatic refresh and hides the empty layout only when autoRefresh
 * reports that a refresh began.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    DismissOnClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshLayout.autoRefresh()) {
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
