/*
 * Stops any audio playback, then either refuses with a toast once 20 content items exist or opens
 * a recording dialog that saves to a timestamped path and reports back through
 * AudioRecordedCallback.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.RecordAudioDialog;

/**
 * 添加素材，最多20个
 */
class AddAudioClickListener implements View.OnClickListener {

    final AddMicroLessonContentActivity activity;


    AddAudioClickListener(AddMicroLessonContentActivity addMicroLessonContentActivity) {
        this.activity = addMicroLessonContentActivity;
    }


    @Override
    public void onClick(View v) {
        activity.mediaManager.stopPlayback();
        // The check is >= 20, so with 20 items already in the list a further tap only shows the
        // toast.
        if(activity.contentView.getWeiKeContentDataList().size() >= 20){
            ToastUtil.showShort("最多添加20个素材");
            return;
        }
        activity.dialog = RecordAudioDialog.show(activity, activity.homeworkManager.appendTimestamp(activity.homeworkManager.getPublishAudioPath()));
        activity.dialog.setOnRecordListener(new AudioRecordedCallback(this));

    }
}
