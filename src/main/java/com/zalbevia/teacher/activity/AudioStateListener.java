/*
 * Reacts to playback state for RejectActivity's recorded audio. On start it hides loading and
 * plays audioFilePath through recordManager; on stop it hides loading and refreshes the audio
 * controls.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.listener.StateListener;

class AudioStateListener implements StateListener {
    final RejectActivity activity;

    AudioStateListener(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.hideLoading();
        activity.recordManager.playFile(activity.audioFilePath);
    }

    @Override
    public void onStop() {
        activity.hideLoading();
        activity.updateAudioUi();
    }
}
