/*
 * Close handler for the class statistics dialog. It posts a ProgressEvent on the event bus and
 * then finishes the landscape classroom activity, so dismissing the statistics leaves the
 * classroom screen.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ClassStatisticsDialog;
import com.zalbevia.teacher.manager.EventBusManager;

class ExitCallback implements ClassStatisticsDialog.OnCloseListener {

    final TICClassMainLandScopeActivity activity;

    ExitCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        EventBusManager.getInstance().post(new EventMessages.ProgressEvent());
        activity.finish();
    }
}
