package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.manager.AudioPlayerManager;

import java.io.File;

/**
 * The record button starts recording, and stops it when pressed again.
 */
class RecordClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    RecordClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recordButton.isSelected()) {
            activity.stopRecording();
            activity.recordButton.setSelected(false);
            // Once a recording exists, its thumbnail, the play button and submit are offered.
            if (new File(activity.tempVideoPath).exists()) {
                activity.thumbnailView.setImageBitmap(AudioPlayerManager.extractFrame(activity.tempVideoPath));
                activity.thumbnailView.setVisibility(View.VISIBLE);
                activity.playButton.setVisibility(View.VISIBLE);
                activity.submitText.setVisibility(View.VISIBLE);
                activity.hasVideo = true;
            }
        } else {
            activity.startRecording();
            activity.recordButton.setSelected(true);
        }
    }
}
