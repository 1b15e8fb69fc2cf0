package com.zalbevia.teacher.live.push.camera;

/**
 * Starts the pusher with the room's host RTMP URL.
 */
class StartPusherRunnable implements Runnable {
    final CountdownTask owner;

    StartPusherRunnable(CountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Room is read when this runs, so activity.room must already be set by then.
        owner.activity.pusher.startPusher(owner.activity.room.hostRtmpUrl);
    }
}
