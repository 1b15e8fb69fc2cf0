/*
 * Click handler that shares the activity's shareInfo through shareToWxTimeline, reading it at
 * click time rather than when the dialog opened.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class WxTimelineShareListener implements View.OnClickListener {
    final ShareDialogListener parent;

    WxTimelineShareListener(ShareDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.shareToWxTimeline(parent.activity.shareInfo);
    }
}
