/*
 * Receives push broadcasts and logs each one. For the notification-opened action it parses the
 * JSON extra into a BasePushResponse, attaches the alert text and hands the result to
 * PushManager.onNotificationOpened.
 */
package com.zalbevia.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalbevia.teacher.manager.PushManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.util.StorageUtils;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPushReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle);

        // Only this action is acted on; every other action is just logged.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            String notificationAlert = bundle.getString("cn.jpush.android.ALERT");
            bundle.getString("cn.jpush.android.MESSAGE");
            String notificationBody = bundle.getString("cn.jpush.android.EXTRA");

            BasePushResponse basePushResponse = null;
            // A parse exception, or a null result failing on the alert assignment, is only
            // printed, so PushManager can receive null.
            try {
                basePushResponse = StorageUtils.fromJson(notificationBody, BasePushResponse.class);
                basePushResponse.alert = notificationAlert;
            } catch (Exception e) {
                e.printStackTrace();
            }

            PushManager.onNotificationOpened(context,basePushResponse);
        }
    }
}
