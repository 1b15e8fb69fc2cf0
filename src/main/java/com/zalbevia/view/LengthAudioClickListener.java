/*
 * Forwards a click on the LengthAudioView to its inner audioView, which plays its local audio.
 */
package com.zalbevia.view;

import android.view.View;

class LengthAudioClickListener implements View.OnClickListener {

    final LengthAudioView audioView;

    LengthAudioClickListener(LengthAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onClick(View view) {
        audioView.audioView.playLocalAudio();
    }
}
