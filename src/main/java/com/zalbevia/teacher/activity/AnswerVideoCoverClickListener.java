/*
 * A click listener holding a video path fixed at construction; each click passes that path to the
 * activity's gotoVideo with a fixed title string.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The video answer's cover plays the video.
 */
class AnswerVideoCoverClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final String videoPath;

    AnswerVideoCoverClickListener(StudentHwCoverActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onClick(View v) {
        activity.gotoVideo(activity, videoPath, "作品");
    }
}
