/*
 * Handles a click on the statistics dialog's hint view: it hides the hint and then reloads, which
 * shows the loading overlay and sends a new request.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

import android.view.View;

class NetworkRetryListener implements View.OnClickListener {
    final ClassroomDetailCallback callback;

    NetworkRetryListener(ClassroomDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dialogFragment.hideHintView();
        callback.dialogFragment.loadClassroom();
    }
}
