/*
 * Forwards the VApp web view's close event to the activity's closePk, reached through the
 * VAppLoadCallback that created it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.VAPPSdk.VAPPWebView;

class VAppCloseBridge implements VAPPWebView.VAPPWebViewListener {

    final VAppLoadCallback owner;
    VAppCloseBridge(VAppLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onVAppClose() {
        owner.activity.closePk();
    }
}
