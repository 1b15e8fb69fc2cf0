/*
 * Click handler that opens the share dialog with one listener per share target; both read
 * activity.shareInfo only when tapped.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ShareDialogListener implements View.OnClickListener {
    final LexueWebViewActivity activity;

    ShareDialogListener(LexueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog(new WxFriendShareListener(this), new WxTimelineShareListener(this));
    }
}
