package com.zalbevia.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zalbevia.teacher.manager.AudioPlayerManager;

/**
 * Records video from the back camera in portrait through AudioPlayerManager, which owns the
 * camera and the recorder.
 */
public class VideoRecordManager {

    private static VideoRecordManager instance;
    private final AudioPlayerManager mediaManager;

    private VideoRecordManager(Context context) {
        mediaManager = AudioPlayerManager.getInstance(context);
    }

    public static synchronized VideoRecordManager getInstance(Context context) {
        if (instance == null) instance = new VideoRecordManager(context.getApplicationContext());
        return instance;
    }

    /** Shows the camera on holder and records into path; false when the camera or recorder fails. */
    public boolean startRecord(String path, SurfaceHolder holder) {
        return mediaManager.startVideoRecording(path, holder, 90);
    }

    public void stopRecord() {
        try {
            mediaManager.stopRecorder();
        } catch (Exception e) {
            // Nothing valid was recorded; the recorder stays as it is, as AudioPlayerManager leaves it.
            Log.d("VideoRecordManager", "stop failed: " + e);
        }
    }

    /** The video's first frame, or null. */
    public static Bitmap createThumbnail(String path) {
        return AudioPlayerManager.extractFrame(path);
    }
}
