/*
 * The album choice in the avatar dialog: a click asks the activity for SD-card write permission
 * and continues in FirstLoginAlbumPermissionCallback.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class FirstLoginAlbumListener implements View.OnClickListener {

    final FirstLoginAvatarClickListener parent;

    FirstLoginAlbumListener(FirstLoginAvatarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.getWriteSDCardPermission(new FirstLoginAlbumPermissionCallback(this));
    }
}
