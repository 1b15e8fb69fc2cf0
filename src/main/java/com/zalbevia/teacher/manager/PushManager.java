package com.zalbevia.teacher.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.util.StorageUtils;

/**
 * Keeps the push whose notification was opened until a screen has shown it. JPushReceiver hands the
 * opened push here; BaseActivity.onResume reads it and handlePushNotification clears it.
 */
public class PushManager {

    private static final String PREF = "com_tiantian_teacher";
    private static final String KEY_PENDING_PUSH = "PENDING_PUSH";

    /**
     * Stores the push (null when its extra did not parse) and brings the app to the front: the
     * running task is resumed, otherwise the launcher starts.
     */
    public static void onNotificationOpened(Context context, BasePushResponse push) {
        if (push != null) {
            StorageUtils.putObject(context, PREF, KEY_PENDING_PUSH, push);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }

    public static BasePushResponse getPendingPush(Context context) {
        return (BasePushResponse) StorageUtils.getObject(context, PREF, KEY_PENDING_PUSH, BasePushResponse.class);
    }

    /**
     * Drops the pending push. With a type, only a pending push of that type is dropped; null drops
     * any.
     */
    public static void clearPendingPush(Context context, Integer type) {
        BasePushResponse pending = getPendingPush(context);
        if (pending != null && (type == null || pending.type == type.intValue())) {
            StorageUtils.removePreference(context, PREF, KEY_PENDING_PUSH);
        }
    }

    /**
     * Marks the push as handled: drops the pending push (as clearPendingPush does with the same
     * type) and removes the app's notifications from the status bar.
     */
    public static void clearNotification(Context context, Integer type) {
        clearPendingPush(context, type);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
