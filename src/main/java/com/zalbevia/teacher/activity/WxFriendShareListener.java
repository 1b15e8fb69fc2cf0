/*
 * Click handler that shares the activity's shareInfo through shareToWxFriends, reading it at click
 * time rather than when the dialog opened.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class WxFriendShareListener implements View.OnClickListener {
    final ShareDialogListener parent;

    WxFriendShareListener(ShareDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.shareToWxFriends(parent.activity.shareInfo);
    }
}
