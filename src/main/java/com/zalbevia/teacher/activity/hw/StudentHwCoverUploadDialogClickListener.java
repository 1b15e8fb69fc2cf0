/*
 * Confirm handler of the upload dialog: it stops audio playback, dismisses the dialog and shows a
 * progress view reset to 0 before the upload starts.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Dialog;
import android.view.View;

import com.zalbevia.teacher.manager.HomeworkManager;

class StudentHwCoverUploadDialogClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Dialog dialog;

    StudentHwCoverUploadDialogClickListener(StudentHwCoverActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.audioPlayer.stopPlayback();
        dialog.dismiss();
        activity.showProgressView("练习上传中...");
        activity.updateProgressView(0);

        HomeworkManager.ProgressListener progressListener = new StudentHwCoverUploadCallback(this);

        // Homework type 16 uploads through getQbBatch().uploadQbAudios, and every other type uses
        // dataManager.uploadAnswerAudios; both report to the same StudentHwCoverUploadCallback.
        if (activity.homework.type == 16) {
            activity.dataManager.getQbBatch().uploadQbAudios(activity.networkManager, activity.hwNetManager, progressListener);
        } else {
            activity.dataManager.uploadAnswerAudios(activity.networkManager, activity.hwNetManager, progressListener);
        }
    }
}
