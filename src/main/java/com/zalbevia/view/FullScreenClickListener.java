/*
 * Toggles the IJKVideoView between full-screen and normal layout by passing the negation of its
 * current full-screen state on each click.
 */
package com.zalbevia.view;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {

    final IJKVideoView player;

    FullScreenClickListener(IJKVideoView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.setVideoFullScreen(!player.isIfCurrentIsFullscreen());
    }
}
