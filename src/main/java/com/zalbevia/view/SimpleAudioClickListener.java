/*
 * Click handler that starts playback on the SimpleAudioView it was created for.
 */
package com.zalbevia.view;

import android.view.View;

class SimpleAudioClickListener implements View.OnClickListener {
    final SimpleAudioView audioView;

    SimpleAudioClickListener(SimpleAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void onClick(View v) {
        audioView.startPlayback();
    }
}
