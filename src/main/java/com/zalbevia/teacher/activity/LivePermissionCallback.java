/*
 * Once live permissions are granted, opens the landscape classroom screen. It combines the
 * parent's activity and classroom with the identifier and user signature from the IM login
 * response.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.TICClassMainLandScopeActivity;
import com.zalbevia.teacher.response.IMLoginInfoResponse;
import com.zalbevia.util.PermissionHelper;

class LivePermissionCallback implements PermissionHelper.PermissionCallback {

    final ImLoginCallback parent;

    final IMLoginInfoResponse response;

    LivePermissionCallback(ImLoginCallback parent, IMLoginInfoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        TICClassMainLandScopeActivity.launch(parent.activity.mActivity, parent.classroom, response.identifier, response.userSig);
    }

    /**
     * A denial ends the flow with no message; loading was already hidden by the parent.
     */
    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
