package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.manager.AudioPlayerManager;

import java.io.File;

/**
 * Closes the note that the longest recording was reached; the recording so far is kept.
 */
class MaxDurationListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    MaxDurationListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordButton.setSelected(false);
        // Once a recording exists, its thumbnail, the play button and submit are offered.
        if (new File(activity.tempVideoPath).exists()) {
            activity.thumbnailView.setImageBitmap(AudioPlayerManager.extractFrame(activity.tempVideoPath));
            activity.thumbnailView.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.submitText.setVisibility(View.VISIBLE);
            activity.hasVideo = true;
        }
    }
}
