/*
 * Toggles an AudioView's playback on click: it stops the view when the shared player is currently
 * playing that view's path, and otherwise starts it.
 */
package com.zalbevia.view;

import android.view.View;

class AudioClickListener implements View.OnClickListener {

    final AudioView audioView;

    AudioClickListener(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onClick(View view) {
        if (audioView.audioPlayer.isPlayingPath(audioView.audioPath)) {
            audioView.stop();
        } else
            audioView.play();
    }
}
