/*
 * Connectivity broadcast receiver that tells its owning activity whether the device is now
 * connected over mobile data; a Wi-Fi connection or no connection both report false.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {

    final TicConnectivityActivity owner;

    NetworkChangeReceiver(TicConnectivityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean mobileData = NetworkUtils.isMobileData() && NetworkUtils.isConnected();
        owner.onNetworkStateChanged(mobileData);
    }
}
