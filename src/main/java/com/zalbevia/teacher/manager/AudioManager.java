package com.zalbevia.teacher.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

/**
 * AudioPlayerManager's playing and recording under the names that some screens use. Each member
 * hands on to AudioPlayerManager, which must have been created (BaseActivity does so).
 */
public class AudioManager {

    private static final AudioManager instance = new AudioManager();

    public static AudioManager getInstance(Context context) {
        AudioPlayerManager.getInstance(context);
        return instance;
    }

    public static AudioManager getInstance() {
        return instance;
    }

    public static AudioManager sharedInstance() {
        return instance;
    }

    /** Length in milliseconds, 0 when the file can't be read. */
    public static int getDuration(String path) {
        return AudioPlayerManager.getAudioLength(path);
    }

    public static int getAudioDuration(String path) {
        return AudioPlayerManager.getAudioLength(path);
    }

    public static Bitmap getVideoThumbnail(String path) {
        return AudioPlayerManager.extractFrame(path);
    }

    private AudioPlayerManager media() {
        return AudioPlayerManager.getInstance(Utils.getApp());
    }

    /** Registers a screen for the playback events on the event bus. */
    public void register(Object subscriber) {
        EventBusManager.getInstance().register(subscriber);
    }

    public boolean play(String path) {
        return media().playFile(path);
    }

    public void stop() {
        media().stopPlayback();
    }

    public void stopPlaying() {
        media().stopPlayback();
    }

    public void release() {
        media().stopPlayback();
    }

    /** Records into path, up to the default limit. */
    public boolean startRecording(String path) {
        return media().startRecording(path, null);
    }

    /** Ends the recording and moves it to the path given to startRecording. */
    public boolean stopRecording() {
        return media().finishRecording(new AudioPlayerManager.RecordFinishListener() {
            @Override
            public void onRecordFinishResult(int result) {
            }
        });
    }
}
