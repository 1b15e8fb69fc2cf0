/*
 * Base activity for live screens that reacts to account and connectivity events. onCreate
 * registers a local receiver for the EXIT_APP action and a system receiver for connectivity
 * changes, and onDestroy unregisters both, so subclasses must call through to super in both. Being
 * signed in elsewhere opens a confirm dialog whose button leads to the SMS-code login, whether the
 * EXIT_APP broadcast or the IM SDK's force-offline callback reports it. Connectivity changes
 * become one boolean passed to the onNetworkStateChanged hook for subclasses, and the share and 4G
 * choice dialogs are thin wrappers over base helpers.
 */
package com.zalbevia.teacher.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.imsdk.TIMUserStatusListener;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.teacher.response.vo.Liveroom;

public class LiveBaseActivity extends BaseActivity implements TIMUserStatusListener {

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver exitReceiver;
    private BroadcastReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        exitReceiver = new ExitAppReceiver();
        networkReceiver = new NetworkChangeReceiver();
        // EXIT_APP goes through LocalBroadcastManager, so only senders inside this process reach
        // it. The connectivity action is a system broadcast and needs the context-level
        // registerReceiver below.
        localBroadcastManager.registerReceiver(exitReceiver, new IntentFilter("EXIT_APP"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(exitReceiver);
        unregisterReceiver(networkReceiver);
    }

    public class ExitAppReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("EXIT_APP")) {
                showLoginElsewhereDialog();
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这个监听wifi的打开与关闭，与wifi的连接无关
            if (!NetworkUtils.getWifiEnabled() && NetworkUtils.isConnected()) {
                // True is passed only when Wi-Fi is switched off but some connection still exists,
                // meaning another network carries the traffic. Every other case passes false,
                // including Wi-Fi switched on or no connection at all.
                onNetworkStateChanged(true);
            } else {
                onNetworkStateChanged(false);
            }
        }

    }

    protected void showLoginElsewhereDialog() {
        showConfirmDialog("您的账号在其他设备登录，不是本人操作请修改密码", new LoginRedirectListener(this));
    }

    @Override
    public void onForceOffline() {
        showConfirmDialog("您的账号在其他设备登录，不是本人操作请修改密码", new ForceOfflineLoginListener(this));
    }

    /**
     * Left empty, so an expired user signature raises no dialog or redirect here.
     */
    @Override
    public void onUserSigExpired() {

    }

    /**
     * 子类实现，处理网络变化后的展示更新
     */
    protected void onNetworkStateChanged(boolean usingOtherNetwork) {
    }


    protected void showShareDialog3(Liveroom liveroom, boolean showTimeline) {
        // ShareClickListener ends in shareToWxFriends and TimelineShareClickListener in
        // shareToWxTimeline. showTimeline becomes the toFriends flag of both, which picks live
        // share info when true and record share info when false.
        showShareDialog(new ShareClickListener(this, showTimeline, liveroom), new TimelineShareClickListener(this, showTimeline, liveroom));
    }

    protected void showChoiceDialog(boolean isTransfer, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        DialogUtils.showLive4gDialog(this, isTransfer, cancelListener, confirmListener);
    }

}
