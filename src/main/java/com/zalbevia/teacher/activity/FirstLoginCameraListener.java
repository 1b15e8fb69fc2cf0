/*
 * The camera choice in the avatar dialog: a click requests the record-video permission and
 * continues in FirstLoginCameraPermissionCallback.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class FirstLoginCameraListener implements View.OnClickListener {

    final FirstLoginAvatarClickListener parent;

    FirstLoginCameraListener(FirstLoginAvatarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.getRecordVideoPermission(new FirstLoginCameraPermissionCallback(this));
    }
}
