/*
 * Submit handler that works only while the answer is hidden. It clears audioPlaying, marks the
 * current topic confirmed, stops playback and makes the current fragment editable.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMixConfirmSubmit implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixConfirmSubmit(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isAnswerShown) {
            activity.audioPlaying = false;
            activity.homeworkManager.getCurrentTopic().setConfirmed(true);

            activity.mediaManager.stopPlayback();
            activity.currentFragment.setEditable(true);
        }
    }
}
