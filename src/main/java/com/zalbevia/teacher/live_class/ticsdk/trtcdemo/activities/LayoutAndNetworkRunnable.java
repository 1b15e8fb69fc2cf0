/*
 * Runs after the view has been measured. It sizes the center container to 16:9, binds views,
 * starts TRTC and shows loading. It then loads the video resolution map at once, or first asks
 * through a 4G confirm dialog whose retry and finish buttons reach the activity through this
 * runnable.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.StorageUtils;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

class LayoutAndNetworkRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;
    final View view;

    LayoutAndNetworkRunnable(TICClassMainLandScopeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        int widthAlt = view.getMeasuredWidth();
        int heightAlt = view.getMeasuredHeight();
        if (heightAlt > 0 && widthAlt > 0) {
            float ratio = widthAlt * 1.0f / heightAlt;
            // 1.7777778 is 16/9. A 2000x1000 view (ratio 2.0) is wider than 16:9, so it fits by
            // height; a 1600x1200 view fits by width.
            if (ratio > 1.7777778f) {
                activity.centerContainer.setRatio(RatioDatumMode.DATUM_HEIGHT, 16F, 9F);
            } else {
                activity.centerContainer.setRatio(RatioDatumMode.DATUM_WIDTH, 16F, 9F);
            }
        }


        activity.bindViews();

        activity.initTrtc();

        activity.showLoading(null);


        // Blocks only when Wi-Fi is off but a connection exists; a true SETTING_WIFI_LIVE setting
        // overrides the block.
        boolean shouldBlock = !NetworkUtils.getWifiEnabled() && NetworkUtils.isConnected();
        boolean ignore4g = StorageUtils.getBoolean(activity.mActivity, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);
        if (!shouldBlock || ignore4g) {
            activity.loadVideoResolutionMap();
        } else {
            // A dialog that is already showing leads to loading directly instead of opening a
            // second dialog.
            if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                activity.loadVideoResolutionMap();
            } else {
                activity.confirmDialog = DialogUtils.showLive4gDialog(activity.mActivity, true,
                        new RetryClickListener(this),
                        new FinishClickListener(this));
            }
        }
    }
}
