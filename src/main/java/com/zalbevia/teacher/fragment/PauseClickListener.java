package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The pause button toggles between playing and paused; its selected state marks playing.
 */
class PauseClickListener implements View.OnClickListener {

    final LocalVideoFragment fragment;

    PauseClickListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pauseButton.isSelected()) {
            fragment.pause();
        } else {
            fragment.play();
        }
    }
}
