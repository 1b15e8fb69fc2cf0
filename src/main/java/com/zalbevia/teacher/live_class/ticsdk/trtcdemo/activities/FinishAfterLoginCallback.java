/*
 * TIC SDK callback that hides the loading indicator. Then, whether the call succeeded or failed,
 * it takes one of two exits chosen at construction: it either opens the statistics panel, or posts
 * a ProgressEvent and finishes the activity.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;
import com.zalbevia.teacher.manager.EventBusManager;

class FinishAfterLoginCallback implements TicSdkManager.Callback {

    final TICClassMainLandScopeActivity activity;
    /**
     * When true, both outcomes open the stats panel and the activity stays open; when false, both
     * outcomes post ProgressEvent and finish.
     */
    final boolean finishOnFailure;

    FinishAfterLoginCallback(TICClassMainLandScopeActivity activity, boolean finishOnFailure) {
        this.activity = activity;
        this.finishOnFailure = finishOnFailure;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideLoading();
        if (finishOnFailure) {
            activity.openStatsPanel();
        } else {
            EventBusManager.getInstance().post(new EventMessages.ProgressEvent());
            activity.finish();
        }
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.hideLoading();
        if (finishOnFailure) {
            activity.openStatsPanel();
        } else {
            EventBusManager.getInstance().post(new EventMessages.ProgressEvent());
            activity.finish();
        }
    }
}
