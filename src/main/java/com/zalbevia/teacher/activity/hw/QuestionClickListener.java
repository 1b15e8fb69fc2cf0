/*
 * Click handler for one question: when its answer file exists on disk, it sets the activity's mode
 * to 2 and plays the answer animation with nextImage.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.response.vo.Question;

import java.io.File;

class QuestionClickListener implements View.OnClickListener {
    final HwContentActivity activity;
    final Question question;

    QuestionClickListener(HwContentActivity hwContentActivity, Question question) {
        this.activity = hwContentActivity;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (activity.getAnswerUrl(this.question) != null) {
            activity.mediaManager.stopPlayback();
            // Playback is stopped before this check, so a question with an answer path but no file
            // only silences the current media.
            if (new File(activity.getAnswerUrl(this.question)).exists()) {
                activity.mode = 2;
                activity.playAnswerAnimation(activity.nextImage, this.question);
            }
        }
    }
}
