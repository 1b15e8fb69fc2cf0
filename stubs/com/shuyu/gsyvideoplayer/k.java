// Stand-in for GSYVideoPlayer's GSYVideoManager under its shrunk name (not served by any registry): stops every player.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class k {
    private k() {
    }

    /** releaseAllVideos. */
    public static void b() {
        StandardGSYVideoPlayer.releaseAll();
    }
}
