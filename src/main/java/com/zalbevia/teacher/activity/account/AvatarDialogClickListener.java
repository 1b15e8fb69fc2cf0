/*
 * Answers a tap on an item in the avatar dialog by asking the owning activity for permission, then
 * passing the tapped index to AvatarPermissionCallback.
 */
package com.zalbevia.teacher.activity.account;

import android.content.DialogInterface;

class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    final AvatarPickClickListener pickListener;

    AvatarDialogClickListener(AvatarPickClickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index travels with the callback, so the choice is acted on only after the permission
        // result arrives.
        pickListener.activity.getRecordVideoPermission(new AvatarPermissionCallback(this, which));
    }
}
