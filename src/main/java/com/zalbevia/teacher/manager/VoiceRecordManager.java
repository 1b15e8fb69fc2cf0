/*
 * Singleton front for recording on the shared AudioPlayerManager. Starting passes a millisecond
 * limit, 360000 (six minutes) when none is given. Finishing runs RecordStopRunnable on a new
 * thread, and its result comes back through a Handler created on the caller's thread. Both calls
 * first cancel any pending timer and stop task.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.os.Handler;

import com.zalbevia.teacher.listener.StateListener;
import com.zalbevia.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecordManager {
    private final int maxDuration = 100;
    private Context context;
    private static volatile VoiceRecordManager instance;
    private Timer timer;
    private TimerTask stopTask;
    AudioPlayerManager engine;

    public static VoiceRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceRecordManager.class) {
                if (instance == null) {
                    instance = new VoiceRecordManager(context);
                }
            }
        }
        return instance;
    }

    private VoiceRecordManager(Context context) {
        // Holds the application context, so the long-lived singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        engine = AudioPlayerManager.getInstance(this.context);
    }

    public boolean startRecording(String localPath) {
        return startRecordingWithLimit(localPath, null);
    }

    public boolean startRecordingWithLimit(String localPath, Integer duration) {
        cancelTasks();
        int milliSeconds = duration == null ? 360000 : duration;
        boolean success = false;
        // A null path shows an empty-path toast and returns false without touching the engine.
        if (localPath == null)
            showToast("录音路径为空");
        else if (engine.startRecording(localPath, milliSeconds))
            success = true;
        return success;
    }

    public void finishRecording(String localPath, StateListener stateListener) {
        cancelTasks();
        // With a null path, only the tasks are cancelled and the listener is never called.
        if (localPath != null) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread; results are delivered there.
            Handler mHandler = new Handler();
            new Thread(new RecordStopRunnable(this, mHandler, stateListener)).start();
        }
    }

    final void showToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void cancelTasks() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (stopTask != null) {
            stopTask.cancel();
            stopTask = null;
        }
    }
}
