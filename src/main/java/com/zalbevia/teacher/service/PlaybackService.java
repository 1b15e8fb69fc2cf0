package com.zalbevia.teacher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Runs while SongActivity plays a song homework. The song title comes in the SONGTITLE extra and
 * is shown in an ongoing notification, which goes away when SongActivity stops the service on
 * releasing playback.
 */
public class PlaybackService extends Service {

    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = intent == null ? null : intent.getStringExtra("SONGTITLE");
        notificationManager().notify(NOTIFICATION_ID, buildNotification(title == null ? "" : title));
        // Not restarted by the system: playback belongs to the screen that started it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        notificationManager().cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification buildNotification(String title) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager().createNotificationChannel(new NotificationChannel(CHANNEL_ID, "播放", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("正在播放")
                .setContentText(title)
                .setOngoing(true)
                .build();
    }
}
