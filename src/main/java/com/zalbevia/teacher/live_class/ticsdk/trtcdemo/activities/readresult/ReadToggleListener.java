/*
 * Flips the reading flag from the read button, at most once per second, and tells the host the new
 * state.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class ReadToggleListener implements View.OnClickListener {

    final ReadResultDialogFragment fragment;

    ReadToggleListener(ReadResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(1000L)) {
            fragment.reading = !fragment.reading;

            if (fragment.readStateListener != null) {
                fragment.readStateListener.onReadToggle(fragment.quizId, fragment.questionId, fragment.reading);
            }

            fragment.updateReadButton();
            // Any recording being played back is stopped whenever reading is switched on or off.
            fragment.audioPlayer.stopPlayback();
        }
    }
}
