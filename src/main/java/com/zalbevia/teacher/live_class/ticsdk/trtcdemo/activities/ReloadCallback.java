/*
 * TIC SDK callback that calls loadVideoResolutionMap on both success and error, so loading
 * continues whatever the result. The error code and message are dropped.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;

class ReloadCallback implements TicSdkManager.Callback2 {

    final TICClassMainLandScopeActivity activity;

    ReloadCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.loadVideoResolutionMap();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.loadVideoResolutionMap();
    }
}
