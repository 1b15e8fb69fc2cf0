/*
 * Submits the rejection once it is confirmed. It reads the message, shows the progress view at 0,
 * and sends studentHwId, the audio path and the message through the homework manager, with
 * RejectProgressListener reporting back.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class RejectConfirmClickListener implements View.OnClickListener {
    final RejectClickListener resendListener;

    RejectConfirmClickListener(RejectClickListener resendListener){
        this.resendListener = resendListener;
    }

    @Override
    public void onClick(View v) {
        // trim turns a message of only spaces into an empty string before it is sent.
        String rejectMsg = resendListener.activity.rejectEditText.getText().toString().trim();
        // The view is shown and set to 0 before submitting, so onProgress updates start from a
        // visible empty bar.
        resendListener.activity.showProgressView("发送中...");
        resendListener.activity.updateProgressView(0);

        //回调监听
        RejectProgressListener callback = new RejectProgressListener(this);

        //批量打回
        if (resendListener.activity.homeworkManager.getHomework().type == 16) {
            // Homework of type 16 goes through getQbBatch().submitQbRejects; every other type uses
            // submitRejectAnswers. Both receive the same arguments and callback.
            resendListener.activity.homeworkManager.getQbBatch().submitQbRejects(resendListener.activity.studentHwId, resendListener.activity.audioFilePath, rejectMsg, resendListener.activity.networkManager, resendListener.activity.audioRecorder, callback);
        }
        //其他通用情况
        else {
            resendListener.activity.homeworkManager.submitRejectAnswers(resendListener.activity.studentHwId, resendListener.activity.audioFilePath, rejectMsg, resendListener.activity.networkManager, resendListener.activity.audioRecorder, callback);
        }
    }
}
