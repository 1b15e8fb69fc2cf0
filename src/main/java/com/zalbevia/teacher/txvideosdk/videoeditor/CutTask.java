package com.zalbevia.teacher.txvideosdk.videoeditor;

import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.manager.AudioPlayerManager;

/**
 * Cuts the panel's segment out of the chosen video into outputPath with ffmpeg (whole seconds,
 * no re-encode) and reports 0 or -1 to onCutResult on the main thread.
 */
class CutTask implements Runnable {
    final TCVideoEditorActivity activity;

    CutTask(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isGenerating = true;
        int from = activity.editPannel.getSegmentFrom();
        int to = activity.editPannel.getSegmentTo();
        int result;
        try {
            result = AudioPlayerManager.getInstance(activity).trimVideo(activity.clipInfo.getFilePath(),
                    activity.outputPath, from / 1000, (to - from) / 1000);
        } catch (AppRuntimeException e) {
            result = -1;
        }
        final int cutResult = result;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.onCutResult(cutResult);
            }
        });
    }
}
