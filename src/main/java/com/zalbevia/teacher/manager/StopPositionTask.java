/*
 * Timer task that stops playback once the player's position passes the timeline's stop value; it
 * does nothing while the player is null or has not yet passed that value.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.Timeline;

import java.util.TimerTask;

class StopPositionTask extends TimerTask {
    final AudioPlayerManager engine;

    final Timeline timeline;

    StopPositionTask(AudioPlayerManager engine, Timeline timeline) {
        this.engine = engine;
        this.timeline = timeline;
    }

    @Override
    public void run() {
        if (this.engine.player != null && this.engine.player.getCurrentPosition() > this.timeline.stop) {
            this.engine.stopPlayback();
        }
    }
}
