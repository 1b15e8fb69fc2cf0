/*
 * Base activity for TIC classroom screens that connects them to the shared TicSdkManager and to
 * connectivity broadcasts. onCreate registers this activity as a signature and IM status listener
 * and registers a network receiver. onDestroy removes both listeners and unregisters the receiver,
 * so these calls must stay paired. The IM and network hooks are empty here for subclasses to
 * override, and tips are only logged.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;

public class TicConnectivityActivity extends BaseActivity implements TicSdkManager.ImStatusListener, TicSdkManager.SignatureListener {

    /**
     * Set in onCreate, so it is null before then.
     */
    protected TicSdkManager imManager;
    final String logTag = getClass().getSimpleName();

    protected String userId;
    protected String groupId;
    protected long classId;

    //------------------------------------ 网络 ------------------------------------//
    BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * Receives true only when the device is connected over mobile data.
     */
    protected void onNetworkStateChanged(boolean connectedByMobile){

    }


    //------------------------------------ 提示消息 ------------------------------------//
    protected void showTip(String tip, boolean calloff) {
        Log.i(logTag, tip);
    }

    protected void onTipReceived(String tip) {
    }

    //------------------------------------ IM 消息事件 ------------------------------------//
    @Override
    public void onImReady() {

    }

    @Override
    public void onKickedOut() {

    }

    @Override
    public void onSignatureExpired() {
        showTip("用户签名已过期！", true);
    }

    @Override
    public void onImError(int code, String error) {

    }

    @Override
    public void onIMReconnected() {

    }

    @Override
    public void onTICForceOffline() {

    }


    //------------------------------------ Activity相关 ------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imManager = TicSdkManager.getInstance();
        // Because this activity implements both interfaces, each cast picks the listener type
        // under which it is added.
        imManager.addListener((TicSdkManager.SignatureListener) this);
        imManager.addListener((TicSdkManager.ImStatusListener) this);

        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imManager.removeListener((TicSdkManager.SignatureListener) this);
        imManager.removeListener((TicSdkManager.ImStatusListener) this);

        unregisterReceiver(networkReceiver);
    }

}
