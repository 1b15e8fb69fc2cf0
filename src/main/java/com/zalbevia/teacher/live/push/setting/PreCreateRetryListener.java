/*
 * Retry button for a failed pre-create request; reaches the activity through the callback and
 * calls loadPreCreate again.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class PreCreateRetryListener implements View.OnClickListener {
    final LiveroomPreCreateCallback callback;
    PreCreateRetryListener(LiveroomPreCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadPreCreate();
    }
}
