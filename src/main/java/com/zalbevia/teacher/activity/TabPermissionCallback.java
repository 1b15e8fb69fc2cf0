/*
 * Permission result callback for TabActivity; both granted and failed results are received and
 * ignored, so no request code triggers anything.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.PermissionHelper;

class TabPermissionCallback implements PermissionHelper.PermissionCallback {

    final TabActivity activity;

    TabPermissionCallback(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }

}
