/*
 * Opens LiveSettingActivity from RecordManagerActivity once the requested permission is granted.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.teacher.live.push.setting.LiveSettingActivity;
import com.zalbevia.util.PermissionHelper;

class StartSettingPermissionListener implements PermissionHelper.PermissionCallback {
    final RecordManagerActivity activity;

    StartSettingPermissionListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        LiveSettingActivity.start(activity);
    }

    /**
     * On denial nothing happens, so the settings screen stays closed. Neither path reads the
     * request code.
     */
    @Override
    public void onPermissionFailed(int requestCode) {
    }
}
