/*
 * Dialog item handler that asks the profile activity for permission through
 * getRecordVideoPermission and hands the tapped row index to AvatarPermissionCallback, which acts
 * only once permission is granted.
 */
package com.zalbevia.teacher.activity;

import android.content.DialogInterface;

class AvatarSourceItemListener implements DialogInterface.OnClickListener {
    final AvatarPickClickListener parentListener;

    AvatarSourceItemListener(AvatarPickClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, final int which) {
        parentListener.activity.getRecordVideoPermission(new AvatarPermissionCallback(this, which));
    }

}
