package com.zalbevia.teacher.activity;

import android.view.SurfaceHolder;

/**
 * Follows the preview surface: the recorder becomes usable shortly after it is created and
 * unusable once it is gone.
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    final RecordVideoActivity activity;

    SurfaceCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.surfaceHolder = holder;
        activity.scheduleInit();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.recorderReady = false;
    }
}
