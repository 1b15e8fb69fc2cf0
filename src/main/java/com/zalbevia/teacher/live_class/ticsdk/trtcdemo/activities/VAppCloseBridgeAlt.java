/*
 * Forwards the VApp web view's close event to the activity's closePk, reached through the
 * VAppStartCallback that created it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.teacher.VAPPSdk.VAPPWebView;

class VAppCloseBridgeAlt implements VAPPWebView.VAPPWebViewListener {

    final VAppStartCallback owner;

    VAppCloseBridgeAlt(VAppStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onVAppClose() {
        owner.activity.closePk();
    }
}
