package com.zalbevia.player;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;

/**
 * Names one file or URL as a VideoPlayer's source, sending userAgent with network requests. player
 * is the player last built, for messages such as the playback rate.
 */
public class ExoRendererBuilder implements VideoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;
    public VideoPlayer player;

    public ExoRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(VideoPlayer player) {
        this.player = player;
        player.setDataSource(context, uri, Collections.singletonMap("User-Agent", userAgent));
    }
}
