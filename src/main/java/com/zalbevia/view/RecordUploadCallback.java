/*
 * Result callback that RecordAudioDialog passes to finishRecording. Either outcome stops the
 * loading animation and dismisses the dialog, allowing state loss, before telling the listener.
 * onStart reports success with the local audioPath, and onStop reports failure.
 */
package com.zalbevia.view;

import android.graphics.drawable.AnimationDrawable;

import com.zalbevia.teacher.listener.StateListener;

class RecordUploadCallback implements StateListener {

    final RecordAudioDialog dialog;
    final AnimationDrawable ad;

    RecordUploadCallback(RecordAudioDialog dialog, AnimationDrawable ad) {
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onStart() {
        ad.stop();
        dialog.dismissAllowingStateLoss();
        if (dialog.listener != null) {
            dialog.listener.onSuccess(dialog.audioPath);
        }
    }

    @Override
    public void onStop() {
        ad.stop();
        dialog.dismissAllowingStateLoss();
        if (dialog.listener != null) {
            dialog.listener.onFailure();
        }
    }

}
