/*
 * Ties the preview surface lifecycle to RecordActivity. It sets cameraReady on create. On change
 * it sizes the ratio container and restarts the preview. On destroy it clears cameraReady and
 * stops the preview. StopRecordTask reads cameraReady before it attaches the surface to the media
 * player.
 */
package com.zalbevia.teacher.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

class RecordSurfaceCallback implements SurfaceHolder.Callback {
    final RecordActivity activity;

    RecordSurfaceCallback(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.cameraReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //设置画布大小
        Camera.Size previewSize = activity.recordManager.getPreviewSize();
        // With a null preview size, neither the container ratio nor the preview is touched.
        if (previewSize != null) {
            //图像旋转
            activity.surfaceContainer.setRatio(RatioDatumMode.DATUM_HEIGHT,  previewSize.height, previewSize.width);
            activity.recordManager.restartPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.cameraReady = false;
        activity.recordManager.stopPreview();
    }
}
