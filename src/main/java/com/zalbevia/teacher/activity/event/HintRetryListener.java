/*
 * Retry tap on the event detail screen's network-error hint: it starts an auto refresh and removes
 * the hint only if that call returns true.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class HintRetryListener implements View.OnClickListener {

    final EventDetailCallback callback;

    HintRetryListener(EventDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (this.callback.activity.refreshLayout.autoRefresh()) {
            this.callback.activity.hideHintView();
        }
    }
}
