/*
 * Retry button after a failed record pre-update request; calls loadLiveroomDetail on the activity
 * reached through the callback.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class RecordPreUpdateRetryListener implements View.OnClickListener {
    final RecordPreUpdateCallback callback;
    RecordPreUpdateRetryListener(RecordPreUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadLiveroomDetail();
    }
}
