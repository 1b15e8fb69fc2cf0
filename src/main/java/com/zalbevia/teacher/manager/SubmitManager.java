/*
 * Each submit stores its type, starts the matching engine and replaces any running timer. When a
 * duration is given, RecordCountDownTimer calls cancelUpload once it runs out, so the session ends
 * without a caller stopping it. cancelUpload and getPendingCount do nothing or return 0 while the
 * stored type is outside 1 to 3, which includes the period before any submit.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.os.CountDownTimer;

import com.zalbevia.teacher.listener.RecordEvalListener;
import com.zalbevia.teacher.response.vo.EvalContent;

/**
 * Singleton that routes by the type byte: 1 goes to RecordManager, 2 to IflyEvaluator, 3 to
 * ChivoxEvalManager. The last submitted type decides what cancelUpload and getPendingCount act on.
 */
public class SubmitManager {
    private Context context;
    private static volatile SubmitManager instance;
    private CountDownTimer timer;
    private IflyEvaluator textUploader;
    private RecordManager voiceUploader;
    private ChivoxEvalManager imageUploader;

    /**
     * Starts at 0; an unknown type byte in submit starts no engine but is still stored, and any
     * duration still starts the timer.
     */
    private byte type;

    public static SubmitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SubmitManager.class) {
                if (instance == null) {
                    instance = new SubmitManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The three engines are built once, with the first context passed to getInstance, and live as
     * long as the singleton.
     */
    private SubmitManager(Context context) {


        this.context = context;
        imageUploader = new ChivoxEvalManager(context);
        textUploader = new IflyEvaluator(context);
        voiceUploader = new RecordManager(context);
    }

    public void submit(byte type, EvalContent content, String fileName, Integer duration, RecordEvalListener stateListener) {
        this.type = type;
        switch (type) {
            case 1:
                voiceUploader.startRecording(fileName, duration, stateListener);
                break;
            case 2:
                textUploader.startEvaluating(fileName, content, stateListener);
                break;
            case 3:
                imageUploader.startEvaluation(fileName, content, stateListener);
                break;
        }
        // The old timer is cancelled even when the new submit has no duration, so an earlier limit
        // cannot stop the new session.
        cancelTimer();
        if (duration != null) {
            // The duration is in milliseconds for the timer, and the 100 ms tick has no effect;
            // for example, 5000 stops the engine about 5 s after submit.
            timer = new RecordCountDownTimer(this, duration, 100);

            timer.start();
        }
    }

    public void cancelUpload() {
        switch (type) {
            case 1:
                voiceUploader.stopRecording();
                break;
            case 2:
                textUploader.stopEvaluating();
                break;
            case 3:
                imageUploader.stopEvaluation();
                break;
        }
    }

    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    /**
     * Returns the stored type's engine reading: duration for 1, volume for 2, sound level for 3.
     */
    public int getPendingCount() {
        switch (type) {
            case 1:
                return voiceUploader.getDuration();
            case 2:
                return textUploader.getVolume();
            case 3:
                return imageUploader.getSoundLevel();
        }
        return 0;
    }
}
